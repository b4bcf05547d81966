/*
 * Moshi model for a reply with status, code and a nested data object that reports whether user
 * info exists.
 */
package jp.cytaro.firenze.openapi.coupon.models

import com.squareup.moshi.Json
import jp.cytaro.firenze.openapi.Code
import jp.cytaro.firenze.openapi.Status

data class CouponUserInfoIsRegisteredResponse(
    @Json(name = "status") val status: Status,
    @Json(name = "code") val code: Code,
    @Json(name = "data") val data: ExistsUserInfo
) {
    /**
     * Maps the single exists_coupon_user_info field of the data object to a Boolean.
     */
    data class ExistsUserInfo(
        @Json(name = "exists_coupon_user_info") val existsCouponUserInfo: Boolean
    )
}
