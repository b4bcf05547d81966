/*
 * Carries one search hit across Android Parcels: the talk room, its object ID and the highlight
 * data, each written and read back in the same fixed order.
 */
package jp.cytaro.firenze.entities

import android.os.Parcel
import android.os.Parcelable

data class TalkRoomSearchHit (
    val source: UserTalkRoom,
    val objectID: String,
    val highlightResult: TalkRoomSearchHitHighlightResult
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; a missing nested object or
     * string fails with a NullPointerException through !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(UserTalkRoom::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readParcelable(TalkRoomSearchHitHighlightResult::class.java.classLoader)!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(source, flags)
        parcel.writeString(objectID)
        parcel.writeParcelable(highlightResult, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TalkRoomSearchHit> {
        override fun createFromParcel(parcel: Parcel): TalkRoomSearchHit {
            return TalkRoomSearchHit(parcel)
        }

        override fun newArray(size: Int): Array<TalkRoomSearchHit?> {
            return arrayOfNulls(size)
        }
    }
}
