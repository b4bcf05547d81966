/*
 * Moshi envelope with a numeric code, an optional token payload and a nullable message.
 */
package jp.cytaro.firenze.qr.repository.response

import com.squareup.moshi.Json

data class GetQrTokenResponse(
    @Json(name="code")
    val code: Int,
    @Json(name="data")
    val data: GetQrTokenDataResponse? = null,
    val message: String?
)
