/*
 * Holds one committed shift record, defaulting an Instant copy of each timestamp and deriving a
 * work duration from the start and end times. Construction passes the work type and that duration
 * to validateShift.
 */
package jp.cytaro.firenze.shift.repository.entity

import jp.cytaro.firenze.entities.ExtendedDuration
import jp.cytaro.firenze.entities.ExtendedLocalTime
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime

data class CommittedShiftEntity(
    val fixedShiftID: Long,
    val companyID: String,
    val shopID: Long,
    val fsShopID: String,
    val userID: Long,
    val fsUserID: String,
    val date: LocalDate,
    val workType: WorkType,
    val startWorkTime: ExtendedLocalTime?,
    val endWorkTime: ExtendedLocalTime?,
    val shiftPattern: ShiftPatternEntity?,
    val position: String?,
    val memo: String?,
    val createdAt: OffsetDateTime,
    val createdAtByte: Instant = createdAt.toInstant(),
    val updatedAt: OffsetDateTime,
    val updatedAtByte: Instant = updatedAt.toInstant(),
    val deletedAt: OffsetDateTime?,
    val deletedAtByte: Instant? = deletedAt?.toInstant(),
    val receivedAt: OffsetDateTime,
    val receivedAtByte: Instant = receivedAt.toInstant(),
) {
    /**
     * Null when either time is missing, e.g. a shift with only a start time gets no duration.
     */
    val workDuration: ExtendedDuration? = if (startWorkTime != null && endWorkTime != null) {
        ExtendedDuration(startWorkTime, endWorkTime)
    } else {
        null
    }

    init {
        // Sees the computed workDuration because Kotlin runs initializers and init blocks in
        // declaration order; moving this block above the property would pass null.
        validateShift(workType, workDuration)
    }
}
