/*
 * Passes the repository's current-company flow straight through to collectors, with no mapping,
 * caching or error handling of its own.
 */
package jp.cytaro.firenze.coupon.usecase

import jp.cytaro.firenze.coupon.model.CouponCompany
import jp.cytaro.firenze.coupon.repository.CouponRepository
import kotlinx.coroutines.flow.Flow

class GetCurrentCouponCompanyUseCase
constructor(
    private val couponRepository: CouponRepository
) {
    /**
     * Emits the chosen company at once and again on every change. The company has an empty id
     * while nothing has been chosen, and callers then use the company the user belongs to.
     */
    fun execute(): Flow<CouponCompany> = couponRepository.getCurrentCompany()
}
