/*
 * Moshi request body that sends sex as an integer and postcode as a string.
 */
package jp.cytaro.firenze.openapi.coupon.models

import com.squareup.moshi.Json

data class CouponUserInfoBody(
    @Json(name = "sex") val sex: Int,
    @Json(name = "postcode") val postcode: String,
)
