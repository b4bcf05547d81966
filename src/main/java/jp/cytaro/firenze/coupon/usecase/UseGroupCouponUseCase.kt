/*
 * Marks a group coupon as used by posting its id with a bearer token through the coupon
 * repository.
 */
package jp.cytaro.firenze.coupon.usecase

import jp.cytaro.firenze.coupon.repository.CouponRepository
import jp.cytaro.firenze.openapi.coupon.models.CouponUseResponse
import jp.cytaro.firenze.repository.AuthRepository

class UseGroupCouponUseCase
constructor(
    private val couponRepository: CouponRepository,
    private val authRepository: AuthRepository
) {
    suspend fun execute(couponId: Int): CouponUseResponse? {
        // A missing token yields null without calling the repository; exceptions from either call
        // propagate.
        val bearerToken = authRepository.getBearerToken() ?: return null
        return couponRepository.postUseGroupCoupon(bearerToken, couponId)
    }
}
