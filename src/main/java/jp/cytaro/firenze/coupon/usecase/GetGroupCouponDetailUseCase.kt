/*
 * Reads the user's bearer token first, then asks the repository for the coupon with couponId and
 * returns that result unchanged.
 */
package jp.cytaro.firenze.coupon.usecase

import jp.cytaro.firenze.coupon.repository.CouponRepository
import jp.cytaro.firenze.openapi.coupon.models.CouponDetailResponse
import jp.cytaro.firenze.repository.AuthRepository

class GetGroupCouponDetailUseCase
constructor(
    private val couponRepository: CouponRepository,
    private val authRepository: AuthRepository
) {
    /**
     * The group coupon's detail, in the same shape as an own-company coupon's. Null means either
     * no bearer token or no data in the answer; request errors are not caught.
     */
    suspend fun execute(couponId: Int): CouponDetailResponse.CouponDetail? {
        // Without a token no request is made at all.
        val bearerToken = authRepository.getBearerToken() ?: return null
        return couponRepository.getGroupCouponDetail(bearerToken, couponId)
    }
}
