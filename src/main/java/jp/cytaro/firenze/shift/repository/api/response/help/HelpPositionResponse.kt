/*
 * Maps one position to its numeric id and display name.
 */
package jp.cytaro.firenze.shift.repository.api.response.help

import com.squareup.moshi.Json

data class HelpPositionResponse(
    @Json(name = "id")
    val id: Long,
    @Json(name = "name")
    val name: String
)
