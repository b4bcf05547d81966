/*
 * Wraps a Long identifier as a Parcelable value that is parceled as a single long. Data-class
 * equality compares that value, which ShiftPatternList.getOrNull relies on.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcel
import android.os.Parcelable

data class ShiftPatternId(
    private val value: Long
) : Parcelable {
    fun get(): Long = value

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(value)
    }

    companion object CREATOR : Parcelable.Creator<ShiftPatternId> {
        override fun createFromParcel(parcel: Parcel): ShiftPatternId {
            return ShiftPatternId(parcel.readLong())
        }

        override fun newArray(size: Int): Array<ShiftPatternId?> {
            return arrayOfNulls(size)
        }
    }
}
