/*
 * Holds the shift dates that have not been submitted, answers lookups by Date, and parcels them by
 * hand. writeToParcel writes a count and then each entry's fields inline, and Creator reads them
 * back in the same order through the parcelize creator for UnSubmitted, so the two sides must
 * change together.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * 未提出のシフト一覧
 */
data class UnSubmittedShiftList(
        val shiftDateList: List<ShiftDate.RequestRequireDay.UnSubmitted>) : Parcelable {

    /**
     * Computed once when the object is built rather than on each access.
     */
    val size: Int = shiftDateList.size

    /**
     * シフトのリストが空かどうか調べる
     * @return UnSubmitedShiftListが空の場合、[true]をそうでない場合[false]を返す
     */
    fun isEmpty(): Boolean = shiftDateList.isEmpty()

    fun isNotEmpty(): Boolean = !isEmpty()

    /**
     * Returns the first entry whose date equals the argument, or null if none matches; later
     * duplicates are ignored, and filter scans the whole list even after a match.
     */
    fun get(date: Date): ShiftDate.RequestRequireDay.UnSubmitted? =
            shiftDateList.filter { it.date == date }.let {
                if (it.isEmpty()) null
                else it[0]
            }

    /**
     * True when at least one entry has the date, using the same matching as get.
     */
    fun containDate(date: Date): Boolean = shiftDateList.filter { it.date == date }.isNotEmpty()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many entries to read.
        out.writeInt(shiftDateList.size)
        // Entries write their fields without a class name, so the reader must already know they
        // are UnSubmitted.
        shiftDateList.forEach { it.writeToParcel(out, flags) }
    }

    companion object {
        /**
         * 未提出シフトが無い状態のUnSubmittedShiftList
         */
        fun empty(): UnSubmittedShiftList = UnSubmittedShiftList(emptyList())
        @JvmField
        val CREATOR: Parcelable.Creator<UnSubmittedShiftList> = Creator()
    }

    class Creator : Parcelable.Creator<UnSubmittedShiftList> {
        override fun createFromParcel(parcel: Parcel): UnSubmittedShiftList {
            val count = parcel.readInt()
            val list = ArrayList<ShiftDate.RequestRequireDay.UnSubmitted>(count)
            for (i in 0 until count) {
                // Each call consumes exactly one entry, in the order the entries were written.
                list.add(parcelableCreator<ShiftDate.RequestRequireDay.UnSubmitted>().createFromParcel(parcel))
            }
            return UnSubmittedShiftList(list)
        }

        override fun newArray(size: Int): Array<UnSubmittedShiftList?> = arrayOfNulls(size)
    }

}
