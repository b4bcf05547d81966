/*
 * Moshi-mapped reply that carries only a status and code, with no data body.
 */
package jp.cytaro.firenze.openapi.coupon.models

import com.squareup.moshi.Json
import jp.cytaro.firenze.openapi.Code
import jp.cytaro.firenze.openapi.Status

data class ReviewedResponse(
    @Json(name = "status")
    val status: Status,
    @Json(name = "code")
    val code: Code
)
