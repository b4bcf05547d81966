/*
 * A talk room is made Parcelable so it can be passed between Android components. writeToParcel
 * writes the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in that same order. The two must therefore always change together. Booleans travel as
 * single bytes and the member list as a typed list.
 */
package jp.cytaro.firenze.entities

import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.Timestamp

data class OneToOneUserTalkRoom(val id: String,
                                val latestMessage: LatestMessage?,
                                val latestMessageTime: Timestamp?,
                                val talkRoomMemberAsset: List<OneToOneTalkRoomMember>,
                                val visible: Boolean,
                                val blocked: Boolean,
                                val notificationable: Boolean,
                                val unreadCount: Int,
                                val hasUnread: Boolean,
                                val lastReadMessageTime: Timestamp,
                                val createdAt: Timestamp,
                                val updatedAt: Timestamp) : Parcelable {
    companion object CREATOR : Parcelable.Creator<OneToOneUserTalkRoom> {
        override fun createFromParcel(parcel: Parcel): OneToOneUserTalkRoom {
            return OneToOneUserTalkRoom(parcel)
        }

        override fun newArray(size: Int): Array<OneToOneUserTalkRoom?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads in the same order that writeToParcel writes, so adding or moving a field on only one
     * side shifts every later read. The id, the member list and the last three timestamps are
     * asserted non-null with !!, so a parcel missing them throws. latestMessage and
     * latestMessageTime may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable(LatestMessage::class.java.classLoader),
        parcel.readParcelable(Timestamp::class.java.classLoader),
        parcel.createTypedArrayList(OneToOneTalkRoomMember.CREATOR)!!,
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable(Timestamp::class.java.classLoader)!!,
        parcel.readParcelable(Timestamp::class.java.classLoader)!!,
        parcel.readParcelable(Timestamp::class.java.classLoader)!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(latestMessage, flags)
        parcel.writeParcelable(latestMessageTime, flags)
        parcel.writeTypedList(talkRoomMemberAsset)
        // Each Boolean is stored as one byte, 1 or 0. The constructor treats any nonzero byte as
        // true.
        parcel.writeByte(if (visible) 1 else 0)
        parcel.writeByte(if (blocked) 1 else 0)
        parcel.writeByte(if (notificationable) 1 else 0)
        parcel.writeInt(unreadCount)
        parcel.writeByte(if (hasUnread) 1 else 0)
        parcel.writeParcelable(lastReadMessageTime, flags)
        parcel.writeParcelable(createdAt, flags)
        parcel.writeParcelable(updatedAt, flags)
    }

    /**
     * Returning 0 declares that no special objects, such as file descriptors, are held.
     */
    override fun describeContents(): Int {
        return 0
    }
}
