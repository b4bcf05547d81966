/*
 * Pairs a start time with an end time and derives a duration and a single coarse time unit value
 * from them. The two times are parceled in start-then-end order, and Creator reads them back in
 * that order.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcel
import android.os.Parcelable

import jp.cytaro.firenze.entities.ExtendedDuration
import jp.cytaro.firenze.entities.ExtendedLocalTime

/**
 * 勤務時間を表すクラス
 * @property startWorkTime 勤務開始時刻
 * @property endWorkTime 勤務終了時刻
 * @property duration 勤務時間
 */
data class WorkingHours(
    val startWorkTime: ExtendedLocalTime,
    val endWorkTime: ExtendedLocalTime
) : Parcelable {
    /**
     * Takes the smaller intValue of the two maxCoarseTimeUnitType values; for example, 2 and 3
     * give 2, and on a tie the end's equal value is used.
     */
    val mostCoarseTimeUnitType: Int =
        if (startWorkTime.maxCoarseTimeUnitType.intValue < endWorkTime.maxCoarseTimeUnitType.intValue) {
            startWorkTime.maxCoarseTimeUnitType.intValue
        } else endWorkTime.maxCoarseTimeUnitType.intValue

    /**
     * A new ExtendedDuration is built on every read; nothing is cached.
     */
    val duration: ExtendedDuration
        get() = ExtendedDuration(startWorkTime, endWorkTime)

    /**
     * Compares only the two times, which are also the only constructor properties that data-class
     * equality uses.
     */
    fun isSame(workingHours: WorkingHours): Boolean =
        startWorkTime == workingHours.startWorkTime && endWorkTime == workingHours.endWorkTime

    //region Parcelable
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Start must be written before end, because createFromParcel reads them in that order.
        out.writeParcelable(startWorkTime, flags)
        out.writeParcelable(endWorkTime, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WorkingHours> = Creator()
    }

    class Creator : Parcelable.Creator<WorkingHours> {
        override fun createFromParcel(parcel: Parcel): WorkingHours {
            return WorkingHours(
                parcel.readParcelable(WorkingHours::class.java.classLoader),
                parcel.readParcelable(WorkingHours::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<WorkingHours?> {
            return arrayOfNulls(size)
        }
    }
    //endregion Parcelable
}
