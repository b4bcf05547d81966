/*
 * Fetches the signed-in user's group coupon settings for one target company with the bearer token,
 * and wraps the outcome in the sealed Result so callers handle it with a when.
 */
package jp.cytaro.firenze.coupon.usecase

import java.security.InvalidParameterException
import jp.cytaro.firenze.coupon.model.GroupCouponSettings
import jp.cytaro.firenze.coupon.repository.CouponRepository
import jp.cytaro.firenze.repository.AuthRepository

class GetGroupCouponSettingUseCase
constructor(
    private val couponRepository: CouponRepository,
    private val authRepository: AuthRepository
) {
    // Success holds non-null settings. Failure holds the cause: InvalidParameterException for no
    // token, IllegalStateException for an empty answer, or whatever the request threw.
    sealed interface Result {
        data class Success(
            val groupCouponSettings: GroupCouponSettings
        ) : Result

        data class Failure(
            val exception: Throwable
        ) : Result
    }

    /**
     * Reads the user's settings for [targetCompanyId]. A missing token, an answer without data and
     * any request error all come back as Failure.
     */
    suspend fun execute(targetCompanyId: String): Result {
        return try {
            val bearerToken = authRepository.getBearerToken()
                ?: return Result.Failure(InvalidParameterException("no bearer token"))
            couponRepository.getGroupCouponSettings(bearerToken, targetCompanyId)
                ?.let { Result.Success(it) }
                ?: Result.Failure(IllegalStateException("no group coupon setting"))
        } catch (e: Throwable) {
            Result.Failure(e)
        }
    }
}
