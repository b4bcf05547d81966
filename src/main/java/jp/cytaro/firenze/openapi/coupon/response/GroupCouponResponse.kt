/*
 * Moshi maps a group coupon reply onto these classes: status and code are required, while the data
 * block may be absent.
 */
package jp.cytaro.firenze.openapi.coupon.response

import com.squareup.moshi.Json
import jp.cytaro.firenze.openapi.Code
import jp.cytaro.firenze.openapi.Status
import jp.cytaro.firenze.openapi.coupon.models.Coupon
import jp.cytaro.firenze.openapi.coupon.models.CouponBanner

data class GroupCouponResponse(
    @Json(name = "status") val status: Status,
    @Json(name = "code") val code: Code,
    @Json(name = "data") val data: Coupons? = null
) {
    /**
     * The paging fields default to null when omitted, and both coupon lists are nullable, so
     * callers must check each one before use.
     */
    data class Coupons(
        @Json(name = "per_page") val perPage: Int? = null,
        @Json(name = "current_page") val currentPage: Int? = null,
        // グループ共通クーポン
        @Json(name = "coupon_list") val couponList: List<Coupon>?,
        // まとめクーポン
        @Json(name = "banner_coupon_list") val couponBannerList: List<CouponBanner>?
    )
}
