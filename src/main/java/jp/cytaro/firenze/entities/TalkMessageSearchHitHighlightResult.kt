/*
 * Wraps the highlighted content of a search hit as a nested Parcelable, so TalkMessageSearchHit
 * can write and read it with writeParcelable and readParcelable.
 */
package jp.cytaro.firenze.entities

import android.os.Parcel
import android.os.Parcelable

data class TalkMessageSearchHitHighlightResult(
    val content: HighlightResultElement
) : Parcelable {
    /**
     * The !! makes a missing or null content entry fail at read time with NullPointerException
     * rather than build a wrapper around null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(HighlightResultElement::class.java.classLoader)!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(content, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TalkMessageSearchHitHighlightResult> {
        override fun createFromParcel(parcel: Parcel): TalkMessageSearchHitHighlightResult {
            return TalkMessageSearchHitHighlightResult(parcel)
        }

        override fun newArray(size: Int): Array<TalkMessageSearchHitHighlightResult?> {
            return arrayOfNulls(size)
        }
    }
}
