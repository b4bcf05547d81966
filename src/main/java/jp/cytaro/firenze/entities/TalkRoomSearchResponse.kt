/*
 * Holds one page of talk room search results with paging counters and makes it Parcelable; the
 * four ints and then the hit list are written and read in the same order.
 */
package jp.cytaro.firenze.entities

import android.os.Parcel
import android.os.Parcelable

data class TalkRoomSearchResponse (
    val page: Int,
    val hitsPerPage: Int,
    val totalHits: Int,
    val totalPages: Int,
    val hits: List<TalkRoomSearchHit>
) : Parcelable {
    /**
     * Rebuilds each hit through TalkRoomSearchHit's CREATOR companion; swapping two readInt calls
     * would silently mix up the counters, since all four are plain ints.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.createTypedArrayList(TalkRoomSearchHit)!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(page)
        parcel.writeInt(hitsPerPage)
        parcel.writeInt(totalHits)
        parcel.writeInt(totalPages)
        parcel.writeTypedList(hits)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TalkRoomSearchResponse> {
        override fun createFromParcel(parcel: Parcel): TalkRoomSearchResponse {
            return TalkRoomSearchResponse(parcel)
        }

        override fun newArray(size: Int): Array<TalkRoomSearchResponse?> {
            return arrayOfNulls(size)
        }
    }
}
