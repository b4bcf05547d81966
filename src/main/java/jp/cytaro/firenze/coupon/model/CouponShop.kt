/*
 * Holds one coupon shop's ids, its name and its optional logo image URLs.
 */
package jp.cytaro.firenze.coupon.model

data class CouponShop(
    val shopId: Int,
    val companyId: String,
    val fsShopId: String,
    val name: String,
    val midLogoUrl: String?,
    val thumbLogoUrl: String?,
)
