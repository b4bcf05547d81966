/*
 * Carries one favorite toggle: coupon id, new flag, position, origin tab.
 */
package jp.cytaro.firenze.coupon.feature.list.main.favorite

data class CouponFavoriteState(
    val couponId: Int,
    val isFavorite: Boolean,
    val position: Int? = null,
    val isFromFavoriteTab: Boolean = false,
)
