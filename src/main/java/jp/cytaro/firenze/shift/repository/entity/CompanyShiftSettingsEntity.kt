/*
 * Holds one company's shift settings as an immutable data class; deletedAt defaults to null, so
 * callers may leave it out when constructing.
 */
package jp.cytaro.firenze.shift.repository.entity

import org.threeten.bp.OffsetDateTime

data class CompanyShiftSettingsEntity(
    val id: Long,
    val companyId: String,
    val termStartMonth: Int,
    val termStartDay: Int,
    val beginningOfWeek: Int,
    val enablePaidHolidayFromApp: Boolean,
    val enablePublicHolidayFromApp: Boolean,
    val enableRegularlyShift: Boolean,
    val createdAt: OffsetDateTime,
    val updatedAt: OffsetDateTime,
    val deletedAt: OffsetDateTime? = null
)
