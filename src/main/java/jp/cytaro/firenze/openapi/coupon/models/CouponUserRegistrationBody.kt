/*
 * Moshi request body for registration, with sex as an integer and postcode as a string.
 */
package jp.cytaro.firenze.openapi.coupon.models

import com.squareup.moshi.Json

data class CouponUserRegistrationBody(
    @Json(name = "sex") val sex: Int,
    @Json(name = "postcode") val postcode: String,
)
