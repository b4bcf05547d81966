/*
 * Holds a feedback id together with the message text from the shop.
 */
package jp.cytaro.firenze.shift.repository.api.response.help

import com.squareup.moshi.Json

data class HelpFeedback(
    @Json(name = "id")
    val id: Long,
    @Json(name = "message_from_shop")
    val messageFromShop: String
)
