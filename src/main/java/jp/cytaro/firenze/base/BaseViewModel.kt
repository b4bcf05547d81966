/*
 * Gives screens one ViewModel whose methods pass straight through to BaseUseCase, LogInUseCase or
 * AppUpdateChecker and return their results unchanged. It keeps no state of its own. The
 * update-dialog flow, onShownUpdateDialog and clearUpdateChecker all act on the same checker
 * instance.
 */
package jp.cytaro.firenze.base

import androidx.lifecycle.ViewModel

import jp.cytaro.firenze.common.LogInUseCase
import jp.cytaro.firenze.update.AppUpdateAction
import jp.cytaro.firenze.update.AppUpdateChecker

import kotlinx.coroutines.flow.Flow

class BaseViewModel(
    private val baseUseCase: BaseUseCase,
    private val logInUseCase: LogInUseCase,
    private val appUpdateChecker: AppUpdateChecker,
) : ViewModel() {

    /**
     * The checker's own action flow, exposed as-is with no extra buffering or mapping here.
     */
    val updateDialogActionFlow: Flow<AppUpdateAction> = appUpdateChecker.action

    suspend fun updateDuration(isShortPeriod: Boolean) {
        baseUseCase.updateDuration(isShortPeriod)
    }

    suspend fun logScreenCaptureWarningLog() {
        baseUseCase.logScreenCaptureWarning()
    }
    
    suspend fun isLoggedIn(overwriteToken: Boolean, canBeTokenOverwriteFailure: Boolean): Boolean {
        return logInUseCase.isLoggedIn(overwriteToken, canBeTokenOverwriteFailure)
    }

    suspend fun isUserDisabledOrMemberDisabled(): Boolean {
        return logInUseCase.isUserDisabledOrMemberDisabled()
    }

    suspend fun needsAutoLogout(): Boolean {
        return logInUseCase.needsAutoLogout()
    }
    
    suspend fun updateLastServerAccess() {
        logInUseCase.updateLastServerAccess()
    }

    /**
     * Meant to be called once the update dialog has appeared, so the checker can record that it
     * was shown.
     */
    suspend fun onShownUpdateDialog() {
        appUpdateChecker.saveShown()
    }

    /**
     * Unlike the other members, this is not suspending and can be called outside a coroutine.
     */
    fun clearUpdateChecker() {
        appUpdateChecker.clear()
    }
}
