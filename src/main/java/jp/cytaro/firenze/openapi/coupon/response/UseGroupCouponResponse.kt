/*
 * This has the same two-field shape as GroupCouponUseResponse: Moshi reads only status and code.
 */
package jp.cytaro.firenze.openapi.coupon.response

import com.squareup.moshi.Json
import jp.cytaro.firenze.openapi.Code
import jp.cytaro.firenze.openapi.Status

data class UseGroupCouponResponse(
    @Json(name = "status") val status: Status,
    @Json(name = "code") val code: Code
)
