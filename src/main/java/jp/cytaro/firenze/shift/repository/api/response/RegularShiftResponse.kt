/*
 * Moshi reads one regular-shift entry from snake_case JSON keys into this class; day of week and
 * type are required, while id, work times and pattern may be null.
 */
package jp.cytaro.firenze.shift.repository.api.response

import com.squareup.moshi.Json

data class RegularShiftResponse(
    @Json(name = "id")
    val id: Long?,
    @Json(name = "day_of_week")
    val dayOfWeek: Long,
    @Json(name = "type")
    val type: RegularShiftType,
    @Json(name = "start_work_time")
    val startWorkTime: String?,
    @Json(name = "end_work_time")
    val endWorkTime: String?,
    @Json(name = "shift_pattern")
    val shiftPattern: RegularShiftPatternResponse?
)
