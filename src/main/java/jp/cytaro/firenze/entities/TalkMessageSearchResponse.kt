/*
 * Holds one page of message search results with its paging counters and hit list. It parcels four
 * ints in declared order, then the hits as a typed list whose elements are rebuilt through
 * TalkMessageSearchHit.CREATOR.
 */
package jp.cytaro.firenze.entities

import android.os.Parcel
import android.os.Parcelable

data class TalkMessageSearchResponse (
    val page: Int,
    val hitsPerPage: Int,
    val totalHits: Int,
    val totalPages: Int,
    val hits: List<TalkMessageSearchHit>
): Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.createTypedArrayList(TalkMessageSearchHit.CREATOR)!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(page)
        parcel.writeInt(hitsPerPage)
        parcel.writeInt(totalHits)
        parcel.writeInt(totalPages)
        // writeTypedList omits class names per element, so the reader must use
        // createTypedArrayList with the same CREATOR; an empty list round-trips as empty.
        parcel.writeTypedList(hits)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TalkMessageSearchResponse> {
        override fun createFromParcel(parcel: Parcel): TalkMessageSearchResponse {
            return TalkMessageSearchResponse(parcel)
        }

        override fun newArray(size: Int): Array<TalkMessageSearchResponse?> {
            return arrayOfNulls(size)
        }
    }
}
