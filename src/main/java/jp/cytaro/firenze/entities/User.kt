package jp.cytaro.firenze.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp

data class User(
        val documentID: String,
        val accountID: String?,
        val userCode: String?,
        val firstName: String?,
        val displayName: String?,
        val lastName: String?,
        val firstNameKana: String?,
        val lastNameKana: String?,
        val thumbnailURL: String?,
        val avatarURL: String?,
        val createdAt: Timestamp,
        val updatedAt: Timestamp,
        val enabled: Boolean,
        val comment: String,
        val isRegistered: Boolean,
        val isJurisdiction: Boolean
) : Parcelable {

    // Reads fields in the same order as writeToParcel writes them
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readParcelable<Timestamp>(Timestamp::class.java.classLoader)!!,
            parcel.readParcelable<Timestamp>(Timestamp::class.java.classLoader)!!,
            parcel.readByte() != 0.toByte(),
            parcel.readString()!!,
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte()
    )

    /**
     * Family name comes first; with firstName null or empty the result is lastName alone, or ""
     * when both are missing. E.g. lastName "Sato", firstName "Ken" gives "Sato Ken"; lastName
     * null, firstName "Ken" gives " Ken".
     */
    val fullName: String
        get() = if (firstName.isNullOrEmpty()) { lastName ?: "" } else { "${lastName ?: ""} $firstName" }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // documentID and comment are non-null, and the constructor asserts that with !! on read.
        parcel.writeString(documentID)
        parcel.writeString(accountID)
        parcel.writeString(userCode)
        parcel.writeString(firstName)
        parcel.writeString(displayName)
        parcel.writeString(lastName)
        parcel.writeString(firstNameKana)
        parcel.writeString(lastNameKana)
        parcel.writeString(thumbnailURL)
        parcel.writeString(avatarURL)
        parcel.writeParcelable(createdAt, flags)
        parcel.writeParcelable(updatedAt, flags)
        parcel.writeByte(if (enabled) 1 else 0)
        parcel.writeString(comment)
        parcel.writeByte(if (isRegistered) 1 else 0)
        parcel.writeByte(if (isJurisdiction) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(parcel)
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
