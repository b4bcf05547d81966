/*
 * Stores the given coupon company, possibly null, as the repository's current company; no token is
 * needed and errors propagate.
 */
package jp.cytaro.firenze.coupon.usecase

import jp.cytaro.firenze.coupon.model.CouponCompany
import jp.cytaro.firenze.coupon.repository.CouponRepository

class SetCurrentCouponCompanyUseCase
constructor(
    private val couponRepository: CouponRepository
) {
    suspend fun execute(couponCompany: CouponCompany?) {
        couponRepository.setCurrentCompany(couponCompany)
    }
}
