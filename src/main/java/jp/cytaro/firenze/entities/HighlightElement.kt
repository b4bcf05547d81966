/*
 * Pairs a HighlightType with its text and makes the pair Parcelable so lists of it can be passed
 * inside HighlightResultElement.
 */
package jp.cytaro.firenze.entities

import android.os.Parcel
import android.os.Parcelable

data class HighlightElement(
    val type: HighlightType,
    val value: String
): Parcelable {
    /**
     * Reads in the same order writeToParcel writes: the type through its own CREATOR, then the
     * text. A null from either read fails the !! check.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(HighlightType::class.java.classLoader)!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(type, flags)  // HighlightType は独自クラスだけどParcelableだからそのまま突っ込んでおく
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HighlightElement> {
        override fun createFromParcel(parcel: Parcel): HighlightElement {
            return HighlightElement(parcel)
        }

        override fun newArray(size: Int): Array<HighlightElement?> {
            return arrayOfNulls(size)
        }
    }
}
