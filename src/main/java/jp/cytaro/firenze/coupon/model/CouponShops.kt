/*
 * Wraps a shop list; size is fixed at construction, and get throws for any index outside 0 until
 * size.
 */
package jp.cytaro.firenze.coupon.model

data class CouponShops(
    val couponShop: List<CouponShop>,
) {
    val size: Int = couponShop.size
    operator fun get(index: Int): CouponShop = couponShop[index]
}
