/*
 * Holds one shift request as an immutable data class whose properties are all private and read
 * only through the get methods. Each timestamp pairs an OffsetDateTime with an Instant property
 * suffixed Byte, which defaults to that timestamp's instant. isContentSame compares two records
 * while ignoring only the received pair. EMPTY supplies a placeholder filled with minimum values
 * and UNDEFINED status.
 */
package jp.cytaro.firenze.shift.repository.entity

import org.threeten.bp.Instant
import org.threeten.bp.OffsetDateTime

/**
 * The Byte defaults are computed only at construction. copy passes the current values, so
 * copy(createdAt = x) keeps the old createdAtByte unless that is passed too. The generated equals
 * and hashCode cover all seventeen properties, the Byte ones included.
 */
data class ShiftRequestBody(
    private val shiftRequestID: Long,
    private val companyID: String,
    private val shopID: Long,
    private val fsShopID: String,
    private val userID: Long,
    private val fsUserID: String,
    private val status: ShiftRequestStatus,
    private val shiftRequestRequirementID: Long,
    private val comment: String,
    private val createdAt: OffsetDateTime,
    private val createdAtByte: Instant = createdAt.toInstant(),
    private val updatedAt: OffsetDateTime,
    private val updatedAtByte: Instant = updatedAt.toInstant(),
    private val deletedAt: OffsetDateTime?,
    private val deletedAtByte: Instant? = deletedAt?.toInstant(),
    private val receivedAt: OffsetDateTime,
    private val receivedAtByte: Instant = receivedAt.toInstant()
) {
    fun getShiftRequestID(): Long {
        return shiftRequestID
    }

    fun getCompanyID(): String {
        return companyID
    }

    fun getShopID(): Long {
        return shopID
    }

    fun getFsShopID(): String {
        return fsShopID
    }

    fun getUserID(): Long {
        return userID
    }

    fun getFsUserID(): String {
        return fsUserID
    }

    fun getStatus(): ShiftRequestStatus {
        return status
    }

    fun getShiftRequestRequirementID(): Long {
        return shiftRequestRequirementID
    }

    fun getComment(): String {
        return comment
    }

    fun getCreatedAt(): OffsetDateTime {
        return createdAt
    }

    fun getCreatedAtByte(): Instant {
        return createdAtByte
    }

    fun getUpdatedAt(): OffsetDateTime {
        return updatedAt
    }

    fun getUpdatedAtByte(): Instant {
        return updatedAtByte
    }

    fun getDeletedAt(): OffsetDateTime? {
        return deletedAt
    }

    fun getDeletedAtByte(): Instant? {
        return deletedAtByte
    }

    fun getReceivedAt(): OffsetDateTime {
        return receivedAt
    }

    fun getReceivedAtByte(): Instant {
        return receivedAtByte
    }

    /**
     * this と other の主要項目が等価か判定する
     *
     * receivedAt プロパティのみが異なる場合は「主要項目等価」と判定する。
     */
    fun isContentSame(other: ShiftRequestBody): Boolean {
        // Overwrites other's receivedAt and receivedAtByte with this record's values, then relies
        // on data-class equals for everything else. Two records that differ only in receivedAt
        // (10:00 vs 10:05) give true, while a different comment or updatedAt gives false.
        return this == other.copy(receivedAt = receivedAt, receivedAtByte = receivedAtByte)
    }

    companion object {
        val EMPTY = ShiftRequestBody(
            shiftRequestID = Long.MIN_VALUE,
            companyID = "",
            shopID = Long.MIN_VALUE,
            fsShopID = "",
            userID = Long.MIN_VALUE,
            fsUserID = "",
            status = ShiftRequestStatus.UNDEFINED,
            shiftRequestRequirementID = Long.MIN_VALUE,
            comment = "",
            createdAt = OffsetDateTime.MIN,
            updatedAt = OffsetDateTime.MIN,
            deletedAt = null,
            receivedAt = OffsetDateTime.MIN
        )
    }
}
