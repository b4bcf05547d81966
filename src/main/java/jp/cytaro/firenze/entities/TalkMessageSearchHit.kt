/*
 * Holds one message search hit (talk room, optional member, message, object ID and highlight data)
 * and flattens it into a Parcel. The Parcel constructor reads the fields back in exactly the order
 * writeToParcel writes them, so the two must change together.
 */
package jp.cytaro.firenze.entities

import android.os.Parcel
import android.os.Parcelable

data class TalkMessageSearchHit (
    val talkRoom: UserTalkRoom,
    val talkRoomMember: User?,
    val talkMessage: TalkMessage,
    val objectID: String,
    val highlightResult: TalkMessageSearchHitHighlightResult
): Parcelable {
    /**
     * Reads must match the write order in writeToParcel. talkRoomMember is the only field read
     * without !!, so a null written there comes back as null, while null in any other slot throws
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(UserTalkRoom::class.java.classLoader)!!,
        parcel.readParcelable(User::class.java.classLoader),
        parcel.readParcelable(TalkMessage::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readParcelable(TalkMessageSearchHitHighlightResult::class.java.classLoader)!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(talkRoom, flags)
        parcel.writeParcelable(talkRoomMember, flags)
        parcel.writeParcelable(talkMessage, flags)
        parcel.writeString(objectID)
        parcel.writeParcelable(highlightResult, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TalkMessageSearchHit> {
        override fun createFromParcel(parcel: Parcel): TalkMessageSearchHit {
            return TalkMessageSearchHit(parcel)
        }

        override fun newArray(size: Int): Array<TalkMessageSearchHit?> {
            return arrayOfNulls(size)
        }
    }
}
