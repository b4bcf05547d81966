/*
 * Moshi model for a registration reply that holds only the shared status and code fields, with no
 * data object.
 */
package jp.cytaro.firenze.openapi.coupon.models

import com.squareup.moshi.Json
import jp.cytaro.firenze.openapi.Code
import jp.cytaro.firenze.openapi.Status

data class CouponUserRegistrationResponse(
    @Json(name = "status") val status: Status,
    @Json(name = "code") val code: Code,
)
