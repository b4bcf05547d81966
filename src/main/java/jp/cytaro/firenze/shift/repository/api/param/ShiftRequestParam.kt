/*
 * Describes one day of a shift request as Moshi maps it to JSON: date and shift type are required,
 * and work times may be null.
 */
package jp.cytaro.firenze.shift.repository.api.param

import com.squareup.moshi.Json
import jp.cytaro.firenze.shift.repository.api.response.ShiftType
import org.threeten.bp.LocalDate

/**
 * The id, pattern, position and memo default to null when omitted.
 */
data class ShiftRequestParam(
    @Json(name = "date") val date: LocalDate,
    @Json(name = "type") val type: ShiftType,
    @Json(name = "start_work_time") val startWorkTime: String?,
    @Json(name = "end_work_time") val endWorkTime: String?,
    @Json(name = "id") val id: Long? = null,
    @Json(name = "shift_pattern_id") val shiftPatternId: Long? = null,
    @Json(name = "position") val position: String? = null,
    @Json(name = "memo") val memo: String? = null
)
