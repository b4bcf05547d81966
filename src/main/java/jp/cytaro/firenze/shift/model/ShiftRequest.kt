/*
 * Models the kinds of shift request: a chosen shift pattern, explicit working hours, empty, or one
 * of three holiday kinds. All are parcelable. isSame compares two requests by kind. Time.state
 * validates working hours against a shift duration.
 */
package jp.cytaro.firenze.shift.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import jp.cytaro.firenze.entities.ExtendedDuration

sealed class ShiftRequest : Parcelable {

    /**
     * Holidays and Empty compare by equality, and each is a single object. Pattern matches on
     * pattern id alone, so patterns with equal ids but other differing fields count as the same.
     * Time compares only working hours. A request of a different kind never matches.
     */
    fun isSame(shiftRequest: ShiftRequest): Boolean {
        return when (this) {
            is DesiredHoliday,
            is Empty,
            is PaidHoliday,
            is PublicHoliday ->
                this == shiftRequest
            is Pattern -> {
                if (shiftRequest is Pattern) {
                    this.shiftPattern.id == shiftRequest.shiftPattern.id
                } else {
                    false
                }
            }
            is Time -> {
                if (shiftRequest is Time) {
                    this.workingHours == shiftRequest.workingHours
                } else {
                    false
                }
            }
        }
    }

    @Parcelize
    data class Pattern(val shiftPattern: ShiftPattern) : ShiftRequest()

    @Parcelize
    data class Time(val workingHours: WorkingHours) : ShiftRequest() {
        enum class State {
            /** 正常 */
            NORMAL,
            /** 勤務時間がシフト時間帯に含まれていない */
            ERROR_NOT_IN_SHIFT_DURATION,
            /** 始業時刻と終業時刻が同じ */
            ERROR_SAME_START_AND_END,
            /** 終業時刻に比べて始業時刻が遅い */
            ERROR_LATE_START_FROM_END
        }
        fun state(shiftDuration: ExtendedDuration): Time.State {
            return when {
                // Only a start strictly before the end is checked against the shift duration.
                // Equal or reversed times return their error without consulting it, so 9:00 to
                // 9:00 gives ERROR_SAME_START_AND_END even outside the shift.
                workingHours.startWorkTime < workingHours.endWorkTime ->
                    if (shiftDuration.includes(workingHours.duration)) {
                        State.NORMAL
                    } else {
                        State.ERROR_NOT_IN_SHIFT_DURATION
                    }
                workingHours.startWorkTime == workingHours.endWorkTime ->
                    State.ERROR_SAME_START_AND_END
                workingHours.startWorkTime > workingHours.endWorkTime ->
                    State.ERROR_LATE_START_FROM_END
                else -> State.NORMAL
            }
        }
    }

    @Parcelize data object Empty : ShiftRequest()
    @Parcelize object DesiredHoliday : ShiftRequest()
    @Parcelize object PaidHoliday : ShiftRequest()
    @Parcelize object PublicHoliday : ShiftRequest()
}
