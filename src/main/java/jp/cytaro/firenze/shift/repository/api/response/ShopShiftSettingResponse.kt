/*
 * Shop-level shift settings read by Moshi from snake_case keys, with every field non-null and no
 * defaults; companyId is a String, while id and shopId are Long, and both timestamps are
 * OffsetDateTime.
 */
package jp.cytaro.firenze.shift.repository.api.response

import com.squareup.moshi.Json
import org.threeten.bp.OffsetDateTime

data class ShopShiftSettingResponse(
    @Json(name = "id") val id: kotlin.Long,
    @Json(name = "company_id") val companyId: kotlin.String,
    @Json(name = "shop_id") val shopId: kotlin.Long,
    @Json(name = "enable_shift_pattern") val enableShiftPattern: kotlin.Boolean,
    @Json(name = "enable_confirmation_shift_from_app") val enableConfirmationShiftFromApp: kotlin.Boolean,
    @Json(name = "created_at") val createdAt: OffsetDateTime,
    @Json(name = "updated_at") val updatedAt: OffsetDateTime
)
