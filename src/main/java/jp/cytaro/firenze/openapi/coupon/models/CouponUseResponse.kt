/*
 * Moshi model for a coupon-use reply that carries only the status and code JSON fields.
 */
package jp.cytaro.firenze.openapi.coupon.models

import com.squareup.moshi.Json
import jp.cytaro.firenze.openapi.Code
import jp.cytaro.firenze.openapi.Status

data class CouponUseResponse(
    @Json(name = "status") val status: Status,
    @Json(name = "code") val code: Code,
)
