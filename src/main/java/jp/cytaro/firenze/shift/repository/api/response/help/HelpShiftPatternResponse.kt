package jp.cytaro.firenze.shift.repository.api.response.help

import com.squareup.moshi.Json

/**
 * A shift pattern of a help recruitment or of an assigned help shift.
 */
data class HelpShiftPatternResponse(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val name: String,
    @Json(name = "abbreviation") val abbreviation: String
)
