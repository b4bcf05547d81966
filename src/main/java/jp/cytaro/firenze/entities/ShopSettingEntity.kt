/*
 * Per-shop settings with numeric IDs, a string fsShopId, two feature flags and offset timestamps.
 */
package jp.cytaro.firenze.entities

import org.threeten.bp.OffsetDateTime

data class ShopSettingEntity(
    val id: Long,
    val companyId: String,
    val shopId: Long,
    val fsShopId: String,
    val enableShiftPattern: Boolean,
    val enableConfirmationShiftFromApp: Boolean,
    val createdAt: OffsetDateTime,
    val updatedAt: OffsetDateTime,
)
