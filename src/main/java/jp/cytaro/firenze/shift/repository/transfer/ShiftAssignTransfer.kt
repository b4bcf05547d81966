/*
 * Maps a committed shift entity to the ShiftAssign model. A work day becomes a pattern assignment
 * when a pattern is attached, or a time assignment when only both times are set, and each carries
 * the entity's position and memo. Holiday types map to their own objects, and UNDEFINED or a work
 * day with neither a pattern nor both times becomes Empty.
 */
package jp.cytaro.firenze.shift.repository.transfer

import jp.cytaro.firenze.shift.model.Memo
import jp.cytaro.firenze.shift.model.Position
import jp.cytaro.firenze.shift.model.ShiftAssign
import jp.cytaro.firenze.shift.model.WorkingHours
import jp.cytaro.firenze.shift.repository.entity.CommittedShiftEntity
import jp.cytaro.firenze.shift.repository.entity.WorkType

object ShiftAssignTransfer {
    fun toModel(committedShiftEntity: CommittedShiftEntity): ShiftAssign {
        return when (committedShiftEntity.workType) {
            // The pattern check comes first, so an entity with both a pattern and its own times
            // becomes a PatternAssign, never a TimeAssign.
            WorkType.WORK ->
                if(committedShiftEntity.shiftPattern != null) run {
                    // シフトパターンあり
                    //
                    // 勤務時間もあることもあり
                    val startTime = committedShiftEntity.startWorkTime ?: committedShiftEntity.shiftPattern
                            .startWorkTime
                    // Each time falls back to the pattern's default on its own; for example,
                    // entity start null, entity end 18:00 and pattern 09:00 to 17:00 give working
                    // hours 09:00 to 18:00.
                    val endTime = committedShiftEntity.endWorkTime ?: committedShiftEntity.shiftPattern
                            .endWorkTime

                    // The converted pattern is copied with its working hours replaced, so the
                    // assignment shows the hours actually committed while the rest of the pattern
                    // stays as converted.
                    ShiftAssign.PatternAssign(
                            shiftPattern = ShiftPatternTransfer.toModel(committedShiftEntity.shiftPattern)
                                    .copy(
                                    workingHours = WorkingHours(
                                            startTime,
                                            endTime
                                    )
                            ),
                            position = Position(name = committedShiftEntity.position),
                            memo = Memo(value = committedShiftEntity.memo)
                    )
                } else if( committedShiftEntity.startWorkTime != null && committedShiftEntity.endWorkTime != null ){
                    // シフトパターンがNull, StartWorkTimeとEndWorkTimeはNonNull
                    ShiftAssign.TimeAssign(
                            workingHours = WorkingHours(
                                    startWorkTime = committedShiftEntity.startWorkTime,
                                    endWorkTime = committedShiftEntity.endWorkTime
                            ),
                            position = Position(name = committedShiftEntity.position),
                            memo = Memo(value = committedShiftEntity.memo)
                    )
                } else {
                    // 仕様外の可能性が高い。
                    // TODO：個数に不備があることを伝えるべき。
                    ShiftAssign.Empty
                }
            // Holiday types and UNDEFINED carry no position or memo; UNDEFINED and an incomplete
            // WORK entry both end up as Empty, so callers cannot tell them apart.
            WorkType.PUBLIC_HOLIDAY -> ShiftAssign.PublicHoliday
            WorkType.PAID_HOLIDAY -> ShiftAssign.PaidHoliday
            WorkType.DESIRED_HOLIDAY -> ShiftAssign.DesiredHoliday
            WorkType.UNDEFINED -> ShiftAssign.Empty
        }

    }
}
