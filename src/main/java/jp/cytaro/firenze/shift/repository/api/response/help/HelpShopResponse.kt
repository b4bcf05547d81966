package jp.cytaro.firenze.shift.repository.api.response.help

import com.squareup.moshi.Json

/**
 * The shop asking for help.
 */
data class HelpShopResponse(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val name: String
)
