/*
 * Holds one submitted shift, keeping an Instant copy of each timestamp by default and deriving a
 * work duration from the start and end times. The work type and duration are checked by
 * validateShift while the object is built.
 */
package jp.cytaro.firenze.shift.repository.entity

import jp.cytaro.firenze.entities.ExtendedDuration
import jp.cytaro.firenze.entities.ExtendedLocalTime
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime

data class SubmittedShiftEntity(
  val desiredShiftID: Long,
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
  val shiftRequestID: Long,
  val createdAt: OffsetDateTime,
  val createdAtByte: Instant = createdAt.toInstant(),
  val updatedAt: OffsetDateTime,
  val updatedAtByte: Instant = updatedAt.toInstant(),
  val deletedAt: OffsetDateTime?,
  val deletedAtByte: Instant? = deletedAt?.toInstant(),
  val receivedAt: OffsetDateTime,
  val receivedAtByte: Instant = receivedAt.toInstant()
) {
  /**
   * Null when either the start or the end time is missing.
   */
  val workDuration: ExtendedDuration? =
    if (startWorkTime != null && endWorkTime != null) ExtendedDuration(startWorkTime, endWorkTime) else null

  init {
    validateShift(workType, workDuration)
  }

  /** Compares the content of both shifts, ignoring receivedAt and receivedAtByte */
  fun isContentSame(other: SubmittedShiftEntity): Boolean =
    this == other.copy(receivedAt = this.receivedAt, receivedAtByte = this.receivedAtByte)
}
