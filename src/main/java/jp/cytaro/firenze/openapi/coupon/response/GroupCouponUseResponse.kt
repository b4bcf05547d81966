/*
 * Moshi decodes this reply to just status and code, with no data payload.
 */
package jp.cytaro.firenze.openapi.coupon.response

import com.squareup.moshi.Json
import jp.cytaro.firenze.openapi.Code
import jp.cytaro.firenze.openapi.Status

data class GroupCouponUseResponse(
    @Json(name = "status") val status: Status,
    @Json(name = "code") val code: Code
)
