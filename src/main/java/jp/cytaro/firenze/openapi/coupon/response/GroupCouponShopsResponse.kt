/*
 * Moshi maps the reply that lists the shops for a group coupon; unlike the sibling responses, data
 * is neither nullable nor defaulted, so callers read it without a null check.
 */
package jp.cytaro.firenze.openapi.coupon.response

import com.squareup.moshi.Json
import jp.cytaro.firenze.openapi.Code
import jp.cytaro.firenze.openapi.Status

class GroupCouponShopsResponse(
    @Json(name = "status") val status: Status,
    @Json(name = "code") val code: Code,
    @Json(name = "data") val data: Shops
) {
    /**
     * The JSON id is exposed as shopId; only the two logo URLs may be null.
     */
    data class CouponShopInfo(
        @Json(name = "id") val shopId: Int,
        @Json(name = "company_id") val companyId: String,
        @Json(name = "fs_shop_id") val fsShopId: String,
        @Json(name = "name") val name: String,
        @Json(name = "mid_logo_url") val midLogoUrl: String?,
        @Json(name = "thumb_logo_url") val thumbLogoUrl: String?
    )

    data class Shops(
        @Json(name = "shops") val couponShops: List<CouponShopInfo>
    )
}
