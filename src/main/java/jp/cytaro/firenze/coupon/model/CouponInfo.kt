/*
 * Pairs a list of coupons with the coupon banners shown alongside them, both taken from the coupon
 * API models.
 */
package jp.cytaro.firenze.coupon.model

import jp.cytaro.firenze.openapi.coupon.models.Coupon
import jp.cytaro.firenze.openapi.coupon.models.CouponBanner

data class CouponInfo(
    val couponList: List<Coupon>,
    val couponBanner: List<CouponBanner>,
)
