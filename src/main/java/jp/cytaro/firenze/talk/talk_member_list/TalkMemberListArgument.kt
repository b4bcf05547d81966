/*
 * Parcelable bundle of a talk room ID, the user's own ID and an owner flag, written and read in
 * that fixed order.
 */
package jp.cytaro.firenze.talk.talk_member_list

import android.os.Parcel
import android.os.Parcelable

data class TalkMemberListArgument(val talkRoomID: String,
                                  val myUserID: String,
                                  val isOwner: Boolean) : Parcelable {

    /**
     * The read order must match writeToParcel. A null string throws NullPointerException through
     * the !! operator, and any nonzero byte reads as true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readByte() != 0.toByte())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(talkRoomID)
        parcel.writeString(myUserID)
        // The Boolean is stored as a byte, 1 for true and 0 for false.
        parcel.writeByte(if (isOwner) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TalkMemberListArgument> {
        override fun createFromParcel(parcel: Parcel): TalkMemberListArgument {
            return TalkMemberListArgument(parcel)
        }

        override fun newArray(size: Int): Array<TalkMemberListArgument?> {
            return arrayOfNulls(size)
        }
    }

}
