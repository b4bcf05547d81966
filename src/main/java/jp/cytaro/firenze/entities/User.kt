/*
 * Holds a person's profile, timestamps and flags, and passes it between Android components through
 * hand-written parceling. It can be built from a Firestore document or from a plain field map.
 * Both builders cast required fields directly, so a missing or mistyped one throws. Comment,
 * registration and jurisdiction fall back to defaults. EMPTY_USER and USER_FAIL are shared
 * sentinel values, and callers compare against them through data-class equality.
 */
package jp.cytaro.firenze.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import jp.cytaro.firenze.ext.getTimestamp
import jp.cytaro.firenze.ext.getTimestampOrEstimate

/**
 * Blank placeholder with an empty ID and null account and user codes. Its timestamps are taken
 * when this top-level value is first initialized.
 */
val EMPTY_USER = User("", null, null, "", "", "", "", "")
/**
 * Failure marker distinguished by isRegistered = false and epoch-zero timestamps, so equality with it
 * does not depend on creation time.
 */
val USER_FAIL = User("", "", "", "", "", "", "", "", "", "", Timestamp(0, 0), Timestamp(0, 0), isRegistered = false)

/**
 * Equality covers every constructor field, both timestamps included. Two users with identical
 * profiles but different creation moments are therefore unequal.
 */
data class User(
        val documentID: String,
        val accountID: String?,
        val userCode: String?,
        val firstName: String?,
        val displayName: String?,
        val lastName: String?,
        val firstNameKana: String?,
        val lastNameKana: String?,
        val thumbnailURL: String? = null,
        val avatarURL: String? = null,
        val createdAt: Timestamp = Timestamp.now(),
        val updatedAt: Timestamp = Timestamp.now(),
        val enabled: Boolean = true,
        val comment: String = "",
        val isRegistered: Boolean = true,
        val isJurisdiction: Boolean = false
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

    // Family name comes first, then given name: lastName "L" and firstName "F" give "L F". With no
    // given name, only the family name (or "") is returned. A null family name with a given name
    // leaves a leading space.
    val fullName: String
        get() = if (firstName.isNullOrEmpty()) { lastName ?: "" } else { "${lastName ?: ""} $firstName" }

    // The write order must match the Parcel constructor's read order exactly, and each boolean
    // goes as a single byte of 1 or 0. A new field has to be added at the same position in both
    // places.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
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

fun DocumentSnapshot.toUser(): User? {
    val snapshot = this
    // A document that does not exist yields null. An existing one whose required field is absent
    // or of the wrong type makes the casts below throw.
    if (snapshot.exists().not()) return null
    // Registration is read from the field "isRegist" and defaults to true when that field is
    // absent or not a Boolean. Comment defaults to empty when its field is absent.
    return User(
            documentID = snapshot.id,
            accountID = snapshot["accountID"] as String,
            userCode = snapshot["userCode"] as String,
            firstName = snapshot["firstName"] as String,
            displayName = snapshot["displayName"] as String?,
            thumbnailURL = snapshot["thumbnailURL"] as String?,
            avatarURL = snapshot["avatarURL"] as String?,
            lastName = snapshot["lastName"] as String,
            firstNameKana = snapshot["firstNameKana"] as String,
            lastNameKana = snapshot["lastNameKana"] as String,
            createdAt = snapshot.getTimestampOrEstimate("createdAt")!!,
            updatedAt = snapshot.getTimestampOrEstimate("updatedAt")!!,
            enabled = snapshot["enabled"] as Boolean,
            comment = if (snapshot.contains("comment")) snapshot["comment"] as String else "",
            isRegistered = snapshot["isRegist"] as? Boolean ?: true,
            isJurisdiction = snapshot["isJurisdiction"] as? Boolean ?: false,
    )
}

/**
 * Works like DocumentSnapshot.toUser with the same casts and defaults, with three differences. The
 * ID is passed in separately, userCode is always empty, and timestamps come from getTimestamp
 * instead of the estimating variant.
 */
fun toUser(id: String, snapshot: Map<String, *>):User{
    return User(
            documentID=id,
            accountID = snapshot["accountID"] as String,
            userCode = "",
            firstName = snapshot["firstName"] as String,
            displayName = snapshot["displayName"] as String?,
            thumbnailURL = snapshot["thumbnailURL"] as String?,
            avatarURL = snapshot["avatarURL"] as String?,
            lastName = snapshot["lastName"] as String,
            firstNameKana = snapshot["firstNameKana"] as String,
            lastNameKana = snapshot["lastNameKana"] as String,
            createdAt = snapshot.getTimestamp("createdAt")!!,
            updatedAt = snapshot.getTimestamp("updatedAt")!!,
            enabled = snapshot["enabled"] as Boolean,
            comment = if (snapshot.containsKey("comment")) snapshot["comment"] as String else "",
            isRegistered = snapshot["isRegist"] as? Boolean ?: true,
            isJurisdiction = snapshot["isJurisdiction"] as? Boolean ?: false,

    )}
