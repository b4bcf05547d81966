/*
 * Lists time-slot granularities, each with a stored string key, a minute count and a label
 * resource, plus the minute offsets in an hour that each one allows. Parceling writes the ordinal.
 * An unknown ordinal reads back as TUT_UNDEFINED.
 */
package jp.cytaro.firenze.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import jp.cytaro.firenze.R

enum class TimeUnitType(val value: String, val intValue : Int, @StringRes val resourceID: Int) : Parcelable {
    TUT_5MIN("5min", 5, R.string.time_unit_time_5min),
    TUT_15MIN("15min", 15, R.string.time_unit_time_15min),
    TUT_30MIN("30min", 30, R.string.time_unit_time_30min),
    TUT_1HOUR("1hour", 60, R.string.time_unit_time_60min),
    TUT_UNDEFINED("undefined", Int.MIN_VALUE, -1);

    /**
     * Offsets step by the unit's minutes from 0 to below 60, so 15 gives 0, 15, 30 and 45. The
     * undefined unit offers only 0.
     */
    val timeUnitList: List<Int> get() {
        return when (this) {
            TUT_5MIN -> listOf(0,5,10,15,20,25,30,35,40,45,50,55)
            TUT_15MIN -> listOf(0,15,30,45)
            TUT_30MIN -> listOf(0,30)
            TUT_1HOUR -> listOf(0)
            TUT_UNDEFINED -> listOf(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<TimeUnitType> {
        override fun createFromParcel(parcel: Parcel): TimeUnitType {
            val ordinal = parcel.readInt()
            // Matching is by ordinal, so reordering the constants changes which value a parceled
            // one reads back as.
            return values().find { it.ordinal == ordinal } ?: TUT_UNDEFINED
        }

        override fun newArray(size: Int): Array<TimeUnitType?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ordinal)
    }
}
