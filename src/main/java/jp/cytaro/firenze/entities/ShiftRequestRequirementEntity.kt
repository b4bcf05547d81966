/*
 * Holds one shift request requirement as an immutable value whose equality covers every
 * constructor field, including the Instant copies that default from each OffsetDateTime. Term and
 * duration values are derived from the date and time fields when an instance is built. The init
 * check rejects bad time ranges, and the EMPTY sentinel and isContentSame both compare through
 * data-class equality.
 */
package jp.cytaro.firenze.entities

import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime

data class ShiftRequestRequirementEntity(
        val shiftRequestRequirementID: Long,
        val companyID: String,
        val shopID: Long,
        val fsShopID: String,
        val status: ShiftRequestRequirementStatus,
        val startAcceptDate: LocalDate,
        val preferredDeadlineDate: LocalDate,
        val deadlineDate: LocalDate,
        val startDate: LocalDate,
        val endDate: LocalDate,
        val startTime: ExtendedLocalTime,
        val endTime: ExtendedLocalTime,
        val timeUnitType: TimeUnitType,
        val enableShiftPattern: Boolean,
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
     * These body properties are outside equals and copy, so they never affect comparisons and are
     * rebuilt on every copy.
     */
    val shiftTerm: Term = Term(startDate, endDate)
    val shiftDuration: ExtendedDuration = ExtendedDuration(startTime, endTime)
    val shiftRequestTerm: Term = Term(startAcceptDate, preferredDeadlineDate)

    init {
        // Fails with IllegalStateException when startTime equals or follows endTime, including on
        // copy.
        check(startTime < endTime)
    }

    /**
     * Any field differing from EMPTY, even a byte instant, makes this non-empty.
     */
    fun isEmpty(): Boolean = this == EMPTY

    fun isContentSame(other: ShiftRequestRequirementEntity): Boolean {
        // Overwrites the other's receipt fields with this one's, so only differences in receipt
        // time are ignored.
        return this == other.copy(receivedAt = this.receivedAt, receivedAtByte = this.receivedAtByte)
    }

    companion object {
        /**
         * endTime is offset from startTime because init requires startTime < endTime.
         */
        val EMPTY: ShiftRequestRequirementEntity = ShiftRequestRequirementEntity(
                shiftRequestRequirementID = Long.MIN_VALUE,
                companyID = "",
                shopID = Long.MIN_VALUE,
                fsShopID = "",
                status = ShiftRequestRequirementStatus.UNDEFINED,
                startAcceptDate = LocalDate.MIN,
                preferredDeadlineDate = LocalDate.MAX,
                deadlineDate = LocalDate.MAX,
                startDate = LocalDate.MIN,
                endDate = LocalDate.MAX,
                startTime = ExtendedLocalTime.MIN,
                endTime = ExtendedLocalTime.MIN.plus(ExtendedLocalTime(24)),
                timeUnitType = TimeUnitType.TUT_UNDEFINED,
                enableShiftPattern = false,
                createdAt = OffsetDateTime.MIN,
                updatedAt = OffsetDateTime.MIN,
                deletedAt = null,
                receivedAt = OffsetDateTime.MIN
        )
    }
}
