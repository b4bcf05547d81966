/*
 * Translates shift types between the API enums ShiftType and RegularShiftType and the stored
 * WorkType.
 */
package jp.cytaro.firenze.shift.repository.transfer

import jp.cytaro.firenze.shift.repository.api.response.RegularShiftType
import jp.cytaro.firenze.shift.repository.api.response.ShiftType
import jp.cytaro.firenze.shift.repository.entity.WorkType

object WorkTypeTransfer {
    fun toWorkType(shiftType: ShiftType): WorkType =
        when (shiftType) {
            ShiftType.WORK -> WorkType.WORK
            ShiftType.DESIRED_HOLIDAY -> WorkType.DESIRED_HOLIDAY
            ShiftType.PUBLIC_HOLIDAY -> WorkType.PUBLIC_HOLIDAY
            ShiftType.PAID_HOLIDAY -> WorkType.PAID_HOLIDAY
        }

    /**
     * Unlike ShiftType, RegularShiftType has an UNDEFINED entry, so regular shifts can be stored
     * as UNDEFINED.
     */
    fun toWorkType(shiftType: RegularShiftType): WorkType =
        when (shiftType) {
            RegularShiftType.DESIRED_HOLIDAY -> WorkType.DESIRED_HOLIDAY
            RegularShiftType.PAID_HOLIDAY -> WorkType.PAID_HOLIDAY
            RegularShiftType.PUBLIC_HOLIDAY -> WorkType.PUBLIC_HOLIDAY
            RegularShiftType.UNDEFINED -> WorkType.UNDEFINED
            RegularShiftType.WORK -> WorkType.WORK
        }

    /**
     * Callers must filter out UNDEFINED first, because ShiftType has no matching entry; for that
     * value, error throws IllegalStateException.
     */
    fun toShiftType(workType: WorkType): ShiftType =
        when (workType) {
            WorkType.WORK -> ShiftType.WORK
            WorkType.DESIRED_HOLIDAY -> ShiftType.DESIRED_HOLIDAY
            WorkType.PUBLIC_HOLIDAY -> ShiftType.PUBLIC_HOLIDAY
            WorkType.PAID_HOLIDAY -> ShiftType.PAID_HOLIDAY
            WorkType.UNDEFINED -> error("has WorkType.UNDEFINED")
        }
}
