/*
 * Holds one user's shift for a single day, decoded from JSON whose snake_case keys map to the
 * properties through @Json.
 */
package jp.cytaro.firenze.shift.repository.api.response

import com.squareup.moshi.Json
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime

/**
 * Start and end times stay raw strings, not parsed times. Both shiftPattern and shiftPatterns may
 * be null. Only position, memo and deletedAt have null defaults.
 */
data class DailyUserShiftResponse(
    @Json(name = "id")
    val id: Long,
    @Json(name = "date")
    val date: LocalDate,
    @Json(name = "type")
    val type: ShiftType,
    // TODO: ここは時刻型？
    @Json(name = "start_work_time")
    val startWorkTime: String?,
    @Json(name = "end_work_time")
    val endWorkTime: String?,
    @Json(name = "shift_pattern")
    val shiftPattern: ShiftPatternResponse?,
    @Json(name = "shift_patterns")
    val shiftPatterns: List<ShiftPatternResponse>?,
    @Json(name = "created_at")
    val createdAt: OffsetDateTime,
    @Json(name = "updated_at")
    val updatedAt: OffsetDateTime,
    @Json(name = "position")
    val position: String? = null,
    @Json(name = "memo")
    val memo: String? = null,
    @Json(name = "deleted_at")
    val deletedAt: OffsetDateTime? = null

)
