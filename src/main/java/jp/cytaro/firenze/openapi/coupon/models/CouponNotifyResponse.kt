/*
 * Maps a response that carries only status and code, with no data payload.
 */
package jp.cytaro.firenze.openapi.coupon.models

import com.squareup.moshi.Json
import jp.cytaro.firenze.openapi.Code
import jp.cytaro.firenze.openapi.Status

data class CouponNotifyResponse(
    @Json(name = "status") val status: Status,
    @Json(name = "code") val code: Code,
)
