/*
 * Sends the opened mark for one notice and reduces the outcome to a Boolean: false when there is
 * no bearer token or the call throws, true when the call returns.
 */
package jp.cytaro.firenze.home.usecase

import jp.valvator.app.shared.domain.repository.information.InformationRepository
import jp.cytaro.firenze.repository.AuthRepository
import kotlinx.coroutines.CancellationException

/**
 * Marks a notice picked from the home screen's summary list as opened (POST
 * `/api/v1/information/opened/{information_id}`).
 */
class OpenInformationSummaryListUseCase(
    private val authRepository: AuthRepository,
    private val informationRepository: InformationRepository
) {

    /**
     * Returns false when nobody is signed in or the request throws; the repository itself does
     * not report an unsuccessful response.
     */
    suspend fun execute(informationId: String): Boolean {
        val bearerToken = authRepository.getBearerToken() ?: return false
        return try {
            informationRepository.openInformation(bearerToken, informationId)
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            false
        }
    }
}
