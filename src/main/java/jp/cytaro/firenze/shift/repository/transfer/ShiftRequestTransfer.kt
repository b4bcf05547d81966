/*
 * Converts shift requests between the domain ShiftRequest model and the outer layers. toRequest
 * builds the API parameter sent for one date, and the three toModel overloads read stored
 * submitted, unsubmitted and regular shift entities back into a ShiftRequest. Reading decides
 * first by workType and then, for work, prefers a stored shift pattern over stored start and end
 * times. Empty is the value that carries no data in both directions: toRequest turns it into null,
 * and toModel returns it whenever a work row lacks what it needs or the type is UNDEFINED.
 */
package jp.cytaro.firenze.shift.repository.transfer

import jp.cytaro.firenze.shift.model.ShiftRequest
import jp.cytaro.firenze.shift.model.WorkingHours
import jp.cytaro.firenze.shift.repository.api.param.ShiftRequestParam
import jp.cytaro.firenze.shift.repository.api.response.ShiftType
import jp.cytaro.firenze.shift.repository.entity.RegularShiftEntity
import jp.cytaro.firenze.shift.repository.entity.SubmittedShiftEntity
import jp.cytaro.firenze.shift.repository.entity.UnsubmittedShiftEntity
import jp.cytaro.firenze.shift.repository.entity.WorkType

import org.threeten.bp.LocalDate

/**
 * Stateless object; each function depends only on its arguments.
 */
object ShiftRequestTransfer {
    /**
     * Each case sets exactly one way of describing the day. Time fills the start and end strings
     * and leaves shiftPatternId null, Pattern does the reverse, and the three holiday kinds leave
     * all three null and differ only in type. desiredShiftID is passed through unchanged, so a
     * null ID goes out as a null id.
     */
    fun toRequest(desiredShiftID: Long?, date: LocalDate, shiftRequest: ShiftRequest): ShiftRequestParam? =
        when (shiftRequest) {
            is ShiftRequest.Time ->
                ShiftRequestParam(
                    date = date,
                    type = ShiftType.WORK,
                    startWorkTime = shiftRequest.workingHours.startWorkTime.toString(),
                    endWorkTime = shiftRequest.workingHours.endWorkTime.toString(),
                    id = desiredShiftID,
                    shiftPatternId = null
                )
            is ShiftRequest.Pattern ->
                ShiftRequestParam(
                    date = date,
                    type = ShiftType.WORK,
                    startWorkTime = null,
                    endWorkTime = null,
                    id = desiredShiftID,
                    shiftPatternId = shiftRequest.shiftPattern.id.get()
                )
            ShiftRequest.DesiredHoliday ->
                ShiftRequestParam(
                    date = date,
                    type = ShiftType.DESIRED_HOLIDAY,
                    startWorkTime = null,
                    endWorkTime = null,
                    id = desiredShiftID,
                    shiftPatternId = null
                )
            ShiftRequest.PaidHoliday ->
                ShiftRequestParam(
                    date = date,
                    type = ShiftType.PAID_HOLIDAY,
                    startWorkTime = null,
                    endWorkTime = null,
                    id = desiredShiftID,
                    shiftPatternId = null
                )
            ShiftRequest.PublicHoliday ->
                ShiftRequestParam(
                    date = date,
                    type = ShiftType.PUBLIC_HOLIDAY,
                    startWorkTime = null,
                    endWorkTime = null,
                    id = desiredShiftID,
                    shiftPatternId = null
                )
            // Empty maps to no parameter at all, so the nullable result is null only in this case.
            ShiftRequest.Empty -> null
        }

    /**
     * A shift pattern wins over times: if shiftPattern is set, any stored start and end times are
     * ignored. A WORK row with neither a pattern nor both times, for example a start of 09:00 with
     * a null end, reads back as Empty rather than failing.
     */
    fun toModel(submittedShiftEntity: SubmittedShiftEntity): ShiftRequest =
        when (submittedShiftEntity.workType) {
            WorkType.DESIRED_HOLIDAY -> ShiftRequest.DesiredHoliday
            WorkType.PAID_HOLIDAY -> ShiftRequest.PaidHoliday
            WorkType.PUBLIC_HOLIDAY -> ShiftRequest.PublicHoliday
            WorkType.WORK -> {
                val shiftPattern = submittedShiftEntity.shiftPattern
                if (shiftPattern == null) {
                    val startWorkTime = submittedShiftEntity.startWorkTime
                    val endWorkTime = submittedShiftEntity.endWorkTime
                    if (startWorkTime == null || endWorkTime == null)
                        ShiftRequest.Empty
                    else
                        ShiftRequest.Time(
                            WorkingHours(
                                startWorkTime,
                                endWorkTime
                            )
                        )
                } else {
                    ShiftRequest.Pattern(ShiftPatternTransfer.toModel(shiftPattern))
                }
            }
            // Reads as Empty, matching the UNDEFINED value that Empty is stored as.
            WorkType.UNDEFINED -> ShiftRequest.Empty
        }

    /**
     * Same rules as the submitted overload, applied to an unsubmitted entity; keep the three
     * overloads in step when the mapping changes.
     */
    fun toModel(unsubmittedShiftEntity: UnsubmittedShiftEntity): ShiftRequest =
        when (unsubmittedShiftEntity.workType) {
            WorkType.DESIRED_HOLIDAY -> ShiftRequest.DesiredHoliday
            WorkType.PAID_HOLIDAY -> ShiftRequest.PaidHoliday
            WorkType.PUBLIC_HOLIDAY -> ShiftRequest.PublicHoliday
            WorkType.WORK -> {
                val shiftPattern = unsubmittedShiftEntity.shiftPattern
                if (shiftPattern == null) {
                    val startWorkTime = unsubmittedShiftEntity.startWorkTime
                    val endWorkTime = unsubmittedShiftEntity.endWorkTime
                    if (startWorkTime == null || endWorkTime == null)
                        ShiftRequest.Empty
                    else
                        ShiftRequest.Time(
                            WorkingHours(
                                startWorkTime,
                                endWorkTime
                            )
                        )
                } else {
                    ShiftRequest.Pattern(ShiftPatternTransfer.toModel(shiftPattern))
                }
            }
            WorkType.UNDEFINED -> ShiftRequest.Empty
        }

    /**
     * Same rules again for a per-weekday regular shift row, except that its pattern is converted
     * by RegularShiftPatternTransfer instead of ShiftPatternTransfer.
     */
    fun toModel(regularShiftEntity: RegularShiftEntity): ShiftRequest =
        when (regularShiftEntity.workType) {
            WorkType.DESIRED_HOLIDAY -> ShiftRequest.DesiredHoliday
            WorkType.PAID_HOLIDAY -> ShiftRequest.PaidHoliday
            WorkType.PUBLIC_HOLIDAY -> ShiftRequest.PublicHoliday
            WorkType.WORK -> {
                val shiftPattern = regularShiftEntity.shiftPattern
                if (shiftPattern == null) {
                    val startWorkTime = regularShiftEntity.startWorkTime
                    val endWorkTime = regularShiftEntity.endWorkTime
                    if (startWorkTime == null || endWorkTime == null)
                        ShiftRequest.Empty
                    else
                        ShiftRequest.Time(
                            WorkingHours(
                                startWorkTime,
                                endWorkTime
                            )
                        )
                } else {
                    ShiftRequest.Pattern(RegularShiftPatternTransfer.toModel(shiftPattern))
                }
            }
            WorkType.UNDEFINED -> ShiftRequest.Empty
        }
}
