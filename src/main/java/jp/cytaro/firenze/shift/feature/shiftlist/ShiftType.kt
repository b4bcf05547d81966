/*
 * Lists the three kinds of shift and makes them Parcelable by writing each constant as its ordinal
 * and reading it back through from, so ordinal order is the stored format.
 */
package jp.cytaro.firenze.shift.feature.shiftlist

import android.os.Parcel
import android.os.Parcelable

/**
 * Declaration order is load-bearing: it fixes the parceled ints and the pager positions that
 * ShiftTypeAdapter maps through from, so reordering shifts both.
 */
enum class ShiftType : Parcelable {
    COMMITTED,
    REGULAR,
    VACANCY,
    ;

    // Parceled by ordinal
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ordinal)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ShiftType> {
        override fun createFromParcel(parcel: Parcel): ShiftType = from(parcel.readInt())

        override fun newArray(size: Int): Array<ShiftType?> = arrayOfNulls(size)

        /**
         * Linear search over the constants; an ordinal outside 0..2 makes first throw
         * NoSuchElementException instead of returning null.
         */
        fun from(ordinal: Int): ShiftType = values().first { it.ordinal == ordinal }
    }
}
