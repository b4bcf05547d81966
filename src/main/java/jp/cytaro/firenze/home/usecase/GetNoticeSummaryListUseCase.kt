/*
 * Fetches the signed-in user's notices and keeps the first few. Every outcome, including an HTTP
 * refusal, is mapped to a Result instead of thrown, so the caller only has to match cases.
 */
package jp.cytaro.firenze.home.usecase

import jp.valvator.app.shared.data.exception.ApiException
import jp.valvator.app.shared.data.information.models.BadRequestResponse
import jp.valvator.app.shared.data.information.models.UserInformation
import jp.valvator.app.shared.domain.repository.information.InformationRepository
import jp.cytaro.firenze.repository.AuthRepository
import kotlinx.coroutines.CancellationException

/**
 * Fetches the notices (information, GET `/api/v1/users/information`) shown in the home screen's
 * notice summary.
 */
class GetNoticeSummaryListUseCase(
    private val authRepository: AuthRepository,
    private val informationRepository: InformationRepository
) {

    companion object {
        /**
         * Number of notices the summary shows; the notice tab shows the rest.
         */
        const val SUMMARY_SIZE = 3
    }

    /**
     * The three outcomes the notice summary can show; only cancellation leaves execute as an
     * exception.
     */
    sealed interface Result {
        data class Success(val informationList: List<UserInformation>) : Result

        /**
         * The API refused the user (HTTP 403): the user has not been admitted to notices yet.
         */
        object NotPermitted : Result

        data class Failure(val throwable: Throwable) : Result
    }

    suspend fun execute(): Result {
        return try {
            // The early return sits inside the try, so a missing token gives a Failure rather than
            // an exception.
            val bearerToken = authRepository.getBearerToken()
                ?: return Result.Failure(IllegalStateException("not signed in"))
            val list = informationRepository.getInformationList(bearerToken)
            // take keeps at most SUMMARY_SIZE items in API order: 5 notices give the first 3, 2
            // give both, and none gives an empty Success.
            Result.Success(list.take(SUMMARY_SIZE))
        } catch (e: CancellationException) {
            // Rethrown so the caller's coroutine stops; the catch-all below would otherwise turn
            // cancellation into a Failure.
            throw e
        } catch (e: ApiException) {
            // Only 400 and 403 carry an error body; any body other than a bad request is a 403.
            val errorResponse = e.errorResponse
            if (errorResponse != null && errorResponse !is BadRequestResponse) {
                Result.NotPermitted
            } else {
                // A bad-request body, or no body at all, is reported as an ordinary failure.
                Result.Failure(e)
            }
        } catch (e: Throwable) {
            Result.Failure(e)
        }
    }
}
