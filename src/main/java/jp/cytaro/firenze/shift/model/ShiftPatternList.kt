/*
 * Holds an ordered list of shift patterns and looks them up by id. It is parceled as a count
 * followed by each pattern's fields, and rebuilt by reading the count and then that many patterns
 * in sequence.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcel
import android.os.Parcelable

data class ShiftPatternList(
    val value: List<ShiftPattern>
) : Parcelable {
    fun isEmpty(): Boolean = value.isEmpty()

    /**
     * Linear search by id equality that returns the first match, so duplicate ids yield the
     * earliest pattern; null when none match.
     */
    fun getOrNull(shiftPatternId: ShiftPatternId): ShiftPattern? {
        return value.find { shiftPattern ->
            shiftPattern.id == shiftPatternId
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count prefix tells createFromParcel how many patterns to read; an empty list writes
        // only 0.
        dest.writeInt(value.size)
        value.forEach { shiftPattern ->
            shiftPattern.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ShiftPatternList> {
        override fun createFromParcel(parcel: Parcel): ShiftPatternList {
            val list = (0 until parcel.readInt()).map {
                ShiftPattern.CREATOR.createFromParcel(parcel)
            }
            return ShiftPatternList(
                value = list
            )
        }

        override fun newArray(size: Int): Array<ShiftPatternList?> {
            return arrayOfNulls(size)
        }
    }
}
