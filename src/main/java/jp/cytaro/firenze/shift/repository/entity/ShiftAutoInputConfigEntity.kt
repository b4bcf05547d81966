/*
 * Holds one user's automatic shift-input setting for a shop and day of week, and rejects
 * inconsistent values when it is built. The init block throws IllegalStateException if the unset
 * flag and the UNDEFINED work type disagree. It also throws if a non-WORK type carries times, or
 * if WORK lacks either time or does not have start before end.
 */
package jp.cytaro.firenze.shift.repository.entity

import jp.cytaro.firenze.entities.ExtendedLocalTime
import org.threeten.bp.DayOfWeek
import org.threeten.bp.OffsetDateTime

data class ShiftAutoInputConfigEntity(
    val companyKey: String,
    val userID: String,
    val shopID: String,
    val dayOfWeek: DayOfWeek,
    val isUnset: Boolean,
    val workType: WorkType,
    val startWorkTime: ExtendedLocalTime?,
    val endWorkTime: ExtendedLocalTime?,
    val shiftPatternId : Long?,
    val createdAt: OffsetDateTime = OffsetDateTime.now(),
    val updatedAt: OffsetDateTime
) {
    init {
        if (isUnset) {
            // "未設定"の場合はUNDEFINED
            check(workType == WorkType.UNDEFINED)
        } else {
            // 設定済みの場合は勤務種別が未定義になることはない
            check(workType != WorkType.UNDEFINED)
        }
        if (workType == WorkType.WORK) {
            // 勤務時間にnullは許容しない
            checkNotNull(startWorkTime)
            // After these checks both times are smart-cast to non-null, which lets the comparison
            // below compile.
            checkNotNull(endWorkTime)
            // 勤務時間の範囲は 開始時刻 < 終了時刻
            check(startWorkTime < endWorkTime)
        } else {
            // 勤務外については時刻設定を行わない
            check(startWorkTime == null)
            check(endWorkTime == null)
        }
    }
}
