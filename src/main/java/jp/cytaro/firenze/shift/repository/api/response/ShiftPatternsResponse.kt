/*
 * Holds a shift pattern from JSON with the same keys as ShiftPatternResponse, but shop_id is read
 * as a Long rather than a String.
 */
package jp.cytaro.firenze.shift.repository.api.response

import com.squareup.moshi.Json
import org.threeten.bp.OffsetDateTime

/**
 * Rest time and color may be null; every other field is non-null, and the two timestamps need an
 * OffsetDateTime adapter.
 */
data class ShiftPatternsResponse(
    @Json(name = "id")
    val id: Long,
    @Json(name = "company_id")
    val companyId: String,
    @Json(name = "shop_id")
    val shopId: Long,
    @Json(name = "name")
    val name: String,
    @Json(name = "abbreviation")
    val abbreviation: String,
    @Json(name = "start_work_time")
    val startWorkTime: String,
    @Json(name = "end_work_time")
    val endWorkTime: String,
    @Json(name = "color")
    val color: String?,
    @Json(name = "total_rest_time")
    val totalRestTime: Long?,
    @Json(name = "display_order")
    val displayOrder: Long,
    @Json(name = "created_at")
    val createdAt: OffsetDateTime,
    @Json(name = "updated_at")
    val updatedAt: OffsetDateTime

)
