/*
 * Marks a highlight piece as emphasised or plain text, and is parcelled by ordinal.
 */
package jp.cytaro.firenze.entities

import android.os.Parcel
import android.os.Parcelable

enum class HighlightType: Parcelable {
    EM,
    TEXT;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HighlightType> {
        override fun createFromParcel(parcel: Parcel): HighlightType {
            val readInt = parcel.readInt()
            // Maps the stored ordinal back to its constant. An int with no match makes first throw
            // NoSuchElementException.
            return values().first { readInt == it.ordinal }
        }

        override fun newArray(size: Int): Array<HighlightType?> {
            return arrayOfNulls(size)
        }
    }
}
