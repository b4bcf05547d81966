/*
 * Splits coupon companies into one belonging company, favorites and others; the flag is true only
 * when both lists are empty.
 */
package jp.cytaro.firenze.coupon.model

data class CouponCompanies(
    val belongCompany: CouponCompany,
    val favoriteCompany: List<CouponCompany>,
    val others: List<CouponCompany>,
) {
    val isNotGroupCouponCompany: Boolean = favoriteCompany.isEmpty() && others.isEmpty()
}
