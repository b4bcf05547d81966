/*
 * Fetches group coupon shops for an optional keyword and company id, using a bearer token from the
 * auth repository, and reports the outcome as a Kotlin Result.
 */
package jp.cytaro.firenze.coupon.usecase

import java.security.InvalidParameterException

import jp.cytaro.firenze.coupon.model.CouponShops
import jp.cytaro.firenze.coupon.repository.CouponRepository
import jp.cytaro.firenze.repository.AuthRepository

class GetGroupCouponShopsUseCase
constructor(
    private val couponRepository: CouponRepository,
    private val authRepository: AuthRepository
) {
    suspend fun execute(keyword: String?, companyId: String?): Result<CouponShops> {
        // Any throwable from either repository call becomes a failure instead of propagating; a
        // null token returns early with InvalidParameterException.
        return try {
            val bearerToken = authRepository.getBearerToken()
                ?: return Result.failure(InvalidParameterException("no bearerToken token"))
            Result.success(
                couponRepository.getGroupCouponShops(bearerToken, keyword, companyId)
            )
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
