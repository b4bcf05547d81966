/*
 * Converts unsubmitted shift days between stored entities and the UnSubmitted day model. Reading
 * one day looks up the regular shift for the same weekday, turns both rows into ShiftRequest
 * values with ShiftRequestTransfer, and flags the day when they differ. Writing flattens each
 * model day back into one UnsubmittedShiftEntity tagged with the requirement ID.
 */
package jp.cytaro.firenze.shift.repository.transfer

import jp.cytaro.firenze.shift.model.Date
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.ShiftDate
import jp.cytaro.firenze.shift.model.ShiftRequest
import jp.cytaro.firenze.shift.model.ShiftRequestRequirement
import jp.cytaro.firenze.shift.model.UnSubmittedShiftList
import jp.cytaro.firenze.shift.repository.entity.RegularShiftEntity
import jp.cytaro.firenze.shift.repository.entity.UnsubmittedShiftEntity
import jp.cytaro.firenze.shift.repository.entity.WorkType

import org.threeten.bp.LocalDate

import timber.log.Timber

object UnSubmittedShiftListTransfer {
    fun toModel(
        unsubmittedShiftEntity: UnsubmittedShiftEntity,
        regularShiftEntityList: List<RegularShiftEntity>
    ): ShiftDate.RequestRequireDay.UnSubmitted {

        // Regular shifts are matched by weekday only; a LocalDate is built from the entity date's
        // year, month and day to get that weekday. If several entries share the weekday, the first
        // one wins. With no match regularShift is null, so the day is never flagged.
        val regularShift = regularShiftEntityList.firstOrNull {
            it.dayOfWeek == LocalDate.of(
                unsubmittedShiftEntity.date.year,
                unsubmittedShiftEntity.date.monthValue,
                unsubmittedShiftEntity.date.dayOfMonth
            ).dayOfWeek
        }?.let {
            // Converted with the RegularShiftEntity overload, so a regular WORK row without a
            // pattern or without both times becomes Empty, which the flag treats the same as
            // having no regular shift.
            ShiftRequestTransfer.toModel(it)
        }

        // hasDifferenceFromRegularShift is true only when a regular shift exists, is not Empty and
        // differs from what is already entered. This way a day that already matches the regular
        // shift is not flagged.
        val unSubmittedShiftRequest = ShiftRequestTransfer.toModel(unsubmittedShiftEntity)
        return ShiftDate.RequestRequireDay.UnSubmitted(
            firebaseShopId = FirebaseShopId(unsubmittedShiftEntity.fsShopID),
            date = Date(unsubmittedShiftEntity.date),
            shiftRequest = unSubmittedShiftRequest,
            hasDifferenceFromRegularShift = regularShift != null &&
                    regularShift !is ShiftRequest.Empty &&
                    !regularShift.isSame(unSubmittedShiftRequest)

        ).also {
            // Checking treeCount avoids building the log string when no Timber tree is planted.
            if (Timber.treeCount() > 0)
                Timber.d("regularShift: ${unsubmittedShiftEntity.date}, $regularShift")
        }
    }

    /**
     * Each model day becomes exactly one entity, in the same order, and all of them carry the same
     * shiftRequestRequirementID. A Pattern day stores WORK, the pattern entity and also the
     * pattern's own start and end times; on reading back, ShiftRequestTransfer.toModel checks the
     * pattern first, so those times do not change the result. A Time day stores the times with no
     * pattern. Empty stores UNDEFINED with all three fields null, which reads back as Empty.
     */
    fun toEntity(
        shiftRequestRequirement: ShiftRequestRequirement.Define,
        unSubmittedShiftList: UnSubmittedShiftList
    ): List<UnsubmittedShiftEntity> =
        unSubmittedShiftList.shiftDateList.map {
            UnsubmittedShiftEntity(
                fsShopID = it.firebaseShopId.value,
                date = it.date.value,
                workType = when (it.shiftRequest) {
                    is ShiftRequest.Empty -> WorkType.UNDEFINED
                    is ShiftRequest.DesiredHoliday -> WorkType.DESIRED_HOLIDAY
                    is ShiftRequest.PaidHoliday -> WorkType.PAID_HOLIDAY
                    is ShiftRequest.PublicHoliday -> WorkType.PUBLIC_HOLIDAY
                    is ShiftRequest.Pattern -> WorkType.WORK
                    is ShiftRequest.Time -> WorkType.WORK
                },
                startWorkTime = when (val shiftRequest = it.shiftRequest) {
                    is ShiftRequest.DesiredHoliday -> null
                    is ShiftRequest.Empty -> null
                    is ShiftRequest.PaidHoliday -> null
                    is ShiftRequest.PublicHoliday -> null
                    is ShiftRequest.Pattern -> shiftRequest.shiftPattern.workingHours.startWorkTime
                    is ShiftRequest.Time -> shiftRequest.workingHours.startWorkTime
                },
                endWorkTime = when (val shiftRequest = it.shiftRequest) {
                    is ShiftRequest.DesiredHoliday -> null
                    is ShiftRequest.Empty -> null
                    is ShiftRequest.PaidHoliday -> null
                    is ShiftRequest.PublicHoliday -> null
                    is ShiftRequest.Pattern -> shiftRequest.shiftPattern.workingHours.endWorkTime
                    is ShiftRequest.Time -> shiftRequest.workingHours.endWorkTime
                },
                shiftPattern = when (val shiftRequest = it.shiftRequest) {
                    is ShiftRequest.DesiredHoliday -> null
                    is ShiftRequest.Empty -> null
                    is ShiftRequest.PaidHoliday -> null
                    is ShiftRequest.PublicHoliday -> null
                    is ShiftRequest.Time -> null
                    is ShiftRequest.Pattern -> ShiftPatternTransfer.toEntity(shiftRequest.shiftPattern)
                },
                shiftRequestRequirementID = shiftRequestRequirement.shiftRequestRequirementID
            )
        }
}
