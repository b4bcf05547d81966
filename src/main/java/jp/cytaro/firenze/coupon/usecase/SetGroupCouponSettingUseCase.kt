/*
 * Saves group coupon settings for a target company: it reads a bearer token, sends the settings
 * through the coupon repository and reports the outcome with its own sealed Result rather than
 * Kotlin's.
 */
package jp.cytaro.firenze.coupon.usecase

import jp.cytaro.firenze.coupon.repository.CouponRepository
import jp.cytaro.firenze.repository.AuthRepository

class SetGroupCouponSettingUseCase
constructor(
    private val authRepository: AuthRepository,
    private val couponRepository: CouponRepository
) {
    // Shadows kotlin.Result inside this class, so Result here always means this sealed type.
    sealed interface Result {
        object Success : Result

        data class Failure(
            val throwable: Throwable
        ) : Result
    }

    suspend fun execute(
        targetCompanyId: String?,
        showAbove: Boolean,
        notifyEnabled: Boolean
    ): Result {
        // Token lookup errors propagate; only the settings request is wrapped into Failure.
        val bearer = authRepository.getBearerToken()
            ?: return Result.Failure(IllegalStateException())
        return try {
            couponRepository.setGroupCouponSettings(
                bearerToken = bearer,
                targetCompanyId = targetCompanyId,
                showAbove = showAbove,
                notifyEnabled = notifyEnabled
            )
            // Success carries no payload; whatever the repository call returns is discarded.
            Result.Success
        } catch (e: Throwable) {
            Result.Failure(e)
        }
    }
}
