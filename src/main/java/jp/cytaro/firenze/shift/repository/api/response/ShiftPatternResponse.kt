/*
 * Holds one shift pattern as Moshi reads it from JSON, with each @Json name mapping a snake_case
 * key. Shop id is a String here, and only rest time and color may be null.
 */
package jp.cytaro.firenze.shift.repository.api.response

import com.squareup.moshi.Json
import org.threeten.bp.OffsetDateTime

/**
 * createdAt and updatedAt are OffsetDateTime, so the Moshi instance needs an adapter for that type
 * to parse them.
 */
data class ShiftPatternResponse(
    @Json(name = "id")
    val id: Long,
    @Json(name = "company_id")
    val companyId: String,
    @Json(name = "shop_id")
    val shopId: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "abbreviation")
    val abbreviation: String,
    @Json(name = "start_work_time")
    val startWorkTime: String,
    @Json(name = "end_work_time")
    val endWorkTime: String,
    @Json(name = "total_rest_time")
    val totalRestTime: Long?,
    @Json(name = "color")
    val color: String?,
    @Json(name = "display_order")
    val displayOrder: Long,
    @Json(name = "created_at")
    val createdAt: OffsetDateTime,
    @Json(name = "updated_at")
    val updatedAt: OffsetDateTime
)
