/*
 * Answers whether the notice tab should show its unread badge. It fetches the signed-in user's
 * notice list and looks for any entry not opened yet.
 */
package jp.cytaro.firenze.main

import jp.cytaro.firenze.repository.AuthRepository
import jp.valvator.app.shared.domain.repository.information.InformationRepository
import kotlinx.coroutines.CancellationException
import timber.log.Timber

/**
 * Work behind the home screen's shell (side menu and bottom navigation) that is not part of the
 * side menu's own data: for now the unread state of the notice tab.
 */
class MainUseCase(
    private val authRepository: AuthRepository,
    private val informationRepository: InformationRepository
) {

    /**
     * True when the signed-in user's notice list holds at least one notice not opened yet.
     *
     * Signed out, or a failed request, gives false, so the badge is hidden rather than left on.
     */
    suspend fun hasUnreadNotice(): Boolean {
        val bearerToken = authRepository.getBearerToken() ?: return false
        return try {
            // any stops at the first unopened notice; an empty list gives false.
            informationRepository.getInformationList(bearerToken).any { !it.isOpened }
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the caller's scope is not turned into a hidden badge.
            throw e
        } catch (t: Throwable) {
            if (Timber.treeCount() > 0) Timber.w(t, "hasUnreadNotice failed.")
            false
        }
    }
}
