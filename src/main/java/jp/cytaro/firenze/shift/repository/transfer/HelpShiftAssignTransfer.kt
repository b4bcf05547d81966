/*
 * Turns one user's daily help-shift response into a HelpShiftAssign. The type string is first
 * resolved by WorkTypeTransfer. Holiday kinds become fixed variants, UNDEFINED becomes Empty, and
 * only WORK builds a Work value. For WORK, the single workSchedules list is read in two passes:
 * "work" items become the WorkSchedules and "rest"/"long_rest" items become the rest schedule.
 * Items of any other type are dropped from both.
 */
package jp.cytaro.firenze.shift.repository.transfer

import jp.cytaro.firenze.entities.ExtendedLocalTime
import jp.cytaro.firenze.shift.model.HelpPattern
import jp.cytaro.firenze.shift.model.HelpPosition
import jp.cytaro.firenze.shift.model.HelpShiftAssign
import jp.cytaro.firenze.shift.model.RestSchedule
import jp.cytaro.firenze.shift.model.WorkSchedule
import jp.cytaro.firenze.shift.model.WorkSchedules
import jp.cytaro.firenze.shift.model.WorkingHours
import jp.cytaro.firenze.shift.repository.api.response.help.HelpDailyUserShiftResponse
import jp.cytaro.firenze.shift.repository.entity.WorkType

object HelpShiftAssignTransfer {

    /**
     * A WORK day needs both a start and an end time. If either is missing, the result is Empty,
     * and any pattern or schedules in the response are discarded.
     */
    fun toModel(dailyUserShift: HelpDailyUserShiftResponse): HelpShiftAssign {
        return when (WorkTypeTransfer.toWorkType(dailyUserShift.type)) {
            WorkType.WORK -> {
                // A null time string stays null and leads to Empty below, but a non-null string
                // that ExtendedLocalTime.from cannot read makes the !! throw.
                val start = dailyUserShift.startWorkTime?.let { ExtendedLocalTime.from(it)!! }
                val end = dailyUserShift.endWorkTime?.let { ExtendedLocalTime.from(it)!! }
                val workingHours =
                        if (start == null || end == null) {
                            null
                        } else {
                            WorkingHours(startWorkTime = start, endWorkTime = end)
                        }

                // Without a shift pattern the day is still work; NoShift just marks it as not
                // based on a pattern.
                val shiftPattern =
                        dailyUserShift.shiftPattern?.let {
                            HelpPattern.ShiftPattern(
                                    id = it.id,
                                    name = it.name,
                                    abbreviation = it.abbreviation
                            )
                        }
                        ?: HelpPattern.NoShift

                if (workingHours == null) {
                    HelpShiftAssign.Empty
                } else {
                    HelpShiftAssign.Work(
                            shiftPattern = shiftPattern,
                            workingHours = workingHours,
                            totalRestTime = dailyUserShift.totalRestTime,
                            workSchedule =
                            WorkSchedules(
                                    dailyUserShift.workSchedules?.mapNotNull {
                                        // Only "work" items pass this filter; a null position
                                        // stays null. For example, items [work 9:00-12:00, rest
                                        // 12:00-13:00, work 13:00-18:00] give two
                                        // WorkSchedule.Work values here and one Rest in the second
                                        // pass. A null workSchedules gives an empty list.
                                        when (it.type) {
                                            "work" -> {
                                                WorkSchedule.Work(
                                                        id = it.id,
                                                        startTime = ExtendedLocalTime.from(it.startTime)!!,
                                                        endTime = ExtendedLocalTime.from(it.endTime)!!,
                                                        position =
                                                        if (it.position != null)
                                                            HelpPosition(
                                                                    id = it.position.id,
                                                                    name = it.position.name
                                                            )
                                                        else
                                                            null
                                                )
                                            }
                                            else -> {
                                                null
                                            }
                                        }
                                    } ?: listOf()
                            ),
                            restSchedule =
                            dailyUserShift.workSchedules?.mapNotNull {
                                // Second pass over the same list. "rest" and "long_rest" keep
                                // separate variants, and "work" or unknown types map to null,
                                // which mapNotNull removes.
                                when (it.type) {
                                    "rest" -> {
                                        RestSchedule.Rest(
                                                id = it.id,
                                                startTime = ExtendedLocalTime.from(it.startTime)!!,
                                                endTime = ExtendedLocalTime.from(it.endTime)!!
                                        )
                                    }
                                    "long_rest" -> {
                                        RestSchedule.LongRest(
                                                id = it.id,
                                                startTime = ExtendedLocalTime.from(it.startTime)!!,
                                                endTime = ExtendedLocalTime.from(it.endTime)!!
                                        )
                                    }
                                    "work" -> {
                                        null
                                    }
                                    else -> {
                                        null
                                    }
                                }
                            }
                                    ?: listOf()
                    )
                }
            }
            // Holiday variants carry no times, pattern or schedules, even if the response sent
            // some.
            WorkType.DESIRED_HOLIDAY -> HelpShiftAssign.DesiredHoliday
            WorkType.PUBLIC_HOLIDAY -> HelpShiftAssign.PublicHoliday
            WorkType.PAID_HOLIDAY -> HelpShiftAssign.PaidHoliday
            // UNDEFINED gives the same Empty as a work day with missing times, so callers cannot
            // tell the two apart.
            WorkType.UNDEFINED -> HelpShiftAssign.Empty
        }
    }
}
