/*
 * Models the coupon list screen as one of two states, each carrying the company list and the
 * selected company. Only the own-company state also carries categories.
 */
package jp.cytaro.firenze.coupon.feature.list

import jp.cytaro.firenze.coupon.model.CouponCompanies
import jp.cytaro.firenze.coupon.model.CouponCompany
import jp.cytaro.firenze.openapi.coupon.models.CouponCategoryResponse

sealed class CouponState(
    open val couponCompanyList: CouponCompanies,
    open val currentCouponCompany: CouponCompany,
) {
    data class GroupCompanyCoupon(
        override val couponCompanyList: CouponCompanies,
        override val currentCouponCompany: CouponCompany,
    ) : CouponState(couponCompanyList, currentCouponCompany)

    /**
     * categoryList holds the categories from the coupon category response.
     */
    data class OwnCompanyCoupon(
        val categoryList: List<CouponCategoryResponse.CouponCategoryData.CouponCategory>,
        override val couponCompanyList: CouponCompanies,
        override val currentCouponCompany: CouponCompany,
    ) : CouponState(couponCompanyList, currentCouponCompany)
}
