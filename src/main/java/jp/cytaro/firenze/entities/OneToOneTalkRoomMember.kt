/*
 * Holds one talk room member's ID, name, optional thumbnail and enabled flag, and carries it
 * across Parcel boundaries.
 */
package jp.cytaro.firenze.entities

import android.os.Parcel
import android.os.Parcelable

data class OneToOneTalkRoomMember(
        val userID: String,
        val lastName: String,
        val firstName: String,
        val thumbnailURL: String?,
        val enabled: Boolean
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes; the first three reads throw on null, while
     * thumbnailURL may be null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readByte() != 0.toByte()
    )
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userID)
        parcel.writeString(lastName)
        parcel.writeString(firstName)
        parcel.writeString(thumbnailURL)
        // Stored as 1 or 0; the reader treats any non-zero byte as true.
        parcel.writeByte(if (enabled) 1 else 0)
    }
    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<OneToOneTalkRoomMember> {
        override fun createFromParcel(parcel: Parcel): OneToOneTalkRoomMember {
            return OneToOneTalkRoomMember(parcel)
        }
        override fun newArray(size: Int): Array<OneToOneTalkRoomMember?> {
            return arrayOfNulls(size)
        }
    }
}
