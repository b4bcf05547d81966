/*
 * Wraps the highlighted name of a search hit so it can travel in a Parcel, and leaves the
 * element's own serialisation to its Parcelable implementation.
 */
package jp.cytaro.firenze.entities

import android.os.Parcel
import android.os.Parcelable

data class TalkRoomSearchHitHighlightResult (
    val name: HighlightResultElement
) : Parcelable {
    /**
     * A null read from the Parcel fails at once through !! rather than producing a null name.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(HighlightResultElement::class.java.classLoader)!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(name, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TalkRoomSearchHitHighlightResult> {
        override fun createFromParcel(parcel: Parcel): TalkRoomSearchHitHighlightResult {
            return TalkRoomSearchHitHighlightResult(parcel)
        }

        override fun newArray(size: Int): Array<TalkRoomSearchHitHighlightResult?> {
            return arrayOfNulls(size)
        }
    }
}
