/*
 * Wraps HomeRepository so the home screen receives only unanswered surveys and never sees a
 * request error.
 */
package jp.cytaro.firenze.home.usecase

import jp.cytaro.firenze.home.repositry.HomeRepository
import jp.cytaro.firenze.home.repositry.api.EngagementSurvey
import kotlinx.coroutines.CancellationException

/**
 * The engagement surveys the user still has to answer, shown as banners on the home screen.
 */
class GetEngagementSurveyUseCase(
    private val homeRepository: HomeRepository
) {

    /**
     * Answered surveys are left out; a failed request gives an empty list.
     */
    suspend fun execute(): List<EngagementSurvey> {
        return try {
            homeRepository.getEngagementSurveys().filter { !it.isAnswered }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the caller's coroutine still stops; without this the
            // catch-all below would swallow it.
            throw e
        } catch (e: Throwable) {
            emptyList()
        }
    }
}
