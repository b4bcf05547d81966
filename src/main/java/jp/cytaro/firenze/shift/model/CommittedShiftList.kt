/*
 * Holds committed shift days and answers date lookups, reports the date span, and pads missing
 * days with empty assignments. It is parcelled as a count followed by each day's own writeToParcel
 * output, and CREATOR reads the count and then that many entries. size and isEmpty are fixed when
 * the list is built.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * CommittedShiftリスト
 */
data class CommittedShiftList(
        val shiftDateList: List<ShiftDate.Committed>,
) : Parcelable {

    val size: Int = shiftDateList.size

    val isEmpty: Boolean = shiftDateList.isEmpty()

    /**
     * Linear search in list order, so with duplicate dates the first match wins. Returns null when
     * no day matches.
     */
    fun get(date: Date): ShiftDate.Committed? {
        return shiftDateList.firstOrNull {
            it.date == date
        }
    }

    fun containDate(date: Date): Boolean {
        return shiftDateList.any {
            it.date == date
        }
    }

    /**
     * Sorts by date.value, so the first and last entries are the earliest and latest days. An
     * empty list throws NoSuchElementException.
     */
    fun getTerm(): Term {
        val sortedShiftDateList = shiftDateList.sortedBy { it.date.value }
        return Term(
                from = sortedShiftDateList.first().date,
                to = sortedShiftDateList.last().date
        )
    }

    /**
     * Walks day by day from limitedDate up to, but not including, the latest date, adding
     * ShiftAssign.Empty with the latest entry's shop ID for each missing day. Example: with
     * entries on the 3rd and 5th and limitedDate on the 1st, it adds the 1st, 2nd and 4th. If
     * limitedDate is not earlier than the latest date, nothing is added. An empty input returns an
     * empty list.
     */
    fun fillEmptyDateInCommittedShiftList(limitedDate: Date): CommittedShiftList {
        val newShiftList = mutableListOf<ShiftDate.Committed>()
        val lastDateShiftList = shiftDateList.maxByOrNull { it.date.value } ?: return CommittedShiftList(listOf())
        var date = limitedDate
        while (date.value < lastDateShiftList.date.value) {
            if (!containDate(date)) {
                newShiftList.add(ShiftDate.Committed(lastDateShiftList.firebaseShopId, date, ShiftAssign.Empty))
            }
            date = date.getNextDay()
        }

        newShiftList.addAll(shiftDateList)
        // Original entries are kept even if they fall before limitedDate, and the result is sorted
        // by date.value.
        return CommittedShiftList(newShiftList.sortedBy { it.date.value })
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(shiftDateList.size)
        for (shiftDate: ShiftDate.Committed in shiftDateList) {
            shiftDate.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CommittedShiftList> {
            override fun createFromParcel(parcel: Parcel): CommittedShiftList {
                // This count must match the one written by writeToParcel, or the reads that follow
                // go out of step.
                val shiftListCount = parcel.readInt()
                val shiftListPatternList: MutableList<ShiftDate.Committed> = mutableListOf()
                for (i in 0 until shiftListCount) {
                    shiftListPatternList.add(parcelableCreator<ShiftDate.Committed>().createFromParcel(parcel))
                }
                return CommittedShiftList(
                        shiftDateList = shiftListPatternList
                )
            }

            override fun newArray(size: Int): Array<CommittedShiftList?> {
                return arrayOfNulls(size)
            }
        }
    }
}
