/*
 * Moshi-mapped shape of a coupon list reply: a status and code wrap an optional data block that
 * holds the company id, paging numbers, and regular and banner coupon lists.
 */
package jp.cytaro.firenze.openapi.coupon.models

import com.squareup.moshi.Json
import jp.cytaro.firenze.openapi.Code
import jp.cytaro.firenze.openapi.Status

data class CouponsResponse(
    @Json(name = "status")
    val status: Status,
    @Json(name = "code")
    val code: Code,
    @Json(name = "data")
    val data: Coupons? = null
) {

    /**
     * All fields are nullable, so callers must null-check both lists.
     */
    data class Coupons(
        @Json(name = "company_id")
        val companyId: String?,
        @Json(name = "per_page")
        val perPage: Int? = null,
        @Json(name = "current_page")
        val currentPage: Int? = null,
        @Json(name = "coupon_list")
        val couponList: List<Coupon>?,
        @Json(name = "banner_coupon_list")
        val couponBannerList: List<CouponBanner>?
    )
}
