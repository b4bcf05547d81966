/*
 * Fetches the group's companies with the signed-in user's bearer token and folds every outcome
 * into the sealed Result, so callers branch with a when over Success and Failure.
 */
package jp.cytaro.firenze.coupon.usecase

import java.security.InvalidParameterException
import jp.cytaro.firenze.coupon.model.CouponCompanies
import jp.cytaro.firenze.coupon.repository.CouponRepository
import jp.cytaro.firenze.repository.AuthRepository

class GetGroupCompaniesUseCase
constructor(
    private val couponRepository: CouponRepository,
    private val authRepository: AuthRepository
) {
    sealed interface Result {
        data class Success(
            val groupCompanies: CouponCompanies
        ) : Result

        data class Failure(
            val exception: Throwable
        ) : Result
    }

    /**
     * Every error, a missing token and an answer without data included, comes back as Failure;
     * nothing is thrown to the caller.
     */
    suspend fun execute(): Result {
        return try {
            val bearerToken = authRepository.getBearerToken()
                ?: return Result.Failure(InvalidParameterException("no bearer token"))
            // A null answer becomes a Failure holding IllegalStateException, so a Success always
            // carries data.
            couponRepository.getGroupCompanies(bearerToken)
                ?.let { Result.Success(it) }
                ?: Result.Failure(IllegalStateException("no group companies"))
        } catch (e: Throwable) {
            Result.Failure(e)
        }
    }
}
