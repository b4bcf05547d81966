/*
 * Moshi model for one help work schedule entry, with snake_case start and end times kept as raw
 * strings and an optional position.
 */
package jp.cytaro.firenze.shift.repository.api.response.help

import com.squareup.moshi.Json

data class HelpWorkScheduleResponse(
    @Json(name = "id")
    val id: Long,

    @Json(name = "type")
    val type: String,

    @Json(name = "start_time")
    val startTime: String,

    @Json(name = "end_time")
    val endTime: String,

    @Json(name = "position")
    val position: HelpPositionResponse?,
)
