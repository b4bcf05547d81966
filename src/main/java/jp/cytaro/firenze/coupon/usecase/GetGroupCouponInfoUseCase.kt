/*
 * Reads the bearer token and forwards it, with page, company id and optional shop id, to the
 * repository, returning its result unchanged.
 */
package jp.cytaro.firenze.coupon.usecase

import jp.cytaro.firenze.coupon.model.CouponInfo
import jp.cytaro.firenze.coupon.repository.CouponRepository
import jp.cytaro.firenze.repository.AuthRepository

class GetGroupCouponInfoUseCase
constructor(
    private val couponRepository: CouponRepository,
    private val authRepository: AuthRepository
) {
    /**
     * One page of [companyId]'s coupons and banners, only those of [shopId] when it is given.
     * Null means either no bearer token or no data in the answer; request errors are not caught.
     */
    suspend fun execute(page: Int, companyId: String, shopId: Int?): CouponInfo? {
        // A missing token ends the call before any request, so page and the ids are never checked
        // here.
        val bearerToken = authRepository.getBearerToken() ?: return null
        return couponRepository.getGroupCouponInfo(bearerToken, page, companyId, shopId)
    }
}
