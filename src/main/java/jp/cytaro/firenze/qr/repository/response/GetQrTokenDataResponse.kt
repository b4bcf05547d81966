/*
 * Moshi-mapped payload holding a code token and the offset date-time when it expires.
 */
package jp.cytaro.firenze.qr.repository.response

import com.squareup.moshi.Json
import org.threeten.bp.OffsetDateTime

data class GetQrTokenDataResponse(
    @Json(name = "code_token")
    val codeToken:String,
    @Json(name="expired_at")
    val expiredAt: OffsetDateTime
)
