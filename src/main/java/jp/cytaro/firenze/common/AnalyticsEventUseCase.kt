/*
 * Sends sign-in, sign-out and error events to a log repository, tagging each with device, OS and
 * app version details plus the signed-in user and active shop. Sign-in and sign-out share a helper
 * that reads auth info and the active shop, then passes them to a callback. Error logging also
 * needs an active shop and maps an Android log priority to a one-letter level.
 */
package jp.cytaro.firenze.common

import android.os.Build
import android.util.Log
import jp.cytaro.firenze.BuildConfig
import jp.cytaro.firenze.entities.LogoutType
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.ConfigRepository
import jp.cytaro.firenze.repository.LogRepositoryContract
import timber.log.Timber

class AnalyticsEventUseCase(
    private val uniqueID: String,
    private val authRepository: AuthRepository,
    private val logRepository: LogRepositoryContract,
    private val configRepository: ConfigRepository,
) {
    // Android固有の情報(各種パラメータ)
    private val device: String = Build.MODEL
    private val osVer: String = Build.VERSION.RELEASE
    private val appVer: String = BuildConfig.VERSION_NAME
    /**
     * For example, OS release "14" on model "X1" gives "Android14(X1)".
     */
    private val deviceAgent: String = "Android" + osVer + "(" + device + ")"

    suspend fun logSignIn() {
        this.logLogImpl { companyKey, shopId, authUid ->
            if (shopId != null) {
                logRepository.logLogIn(
                    device,
                    osVer,
                    appVer,
                    uniqueID,
                    companyKey,
                    shopId,
                    authUid,
                )
            }
            Unit
        }
    }

    suspend fun logLogOut(logoutType: LogoutType) {
        // Unlike sign-in, logout is sent even when shopId is null.
        this.logLogImpl { companyKey, shopId, authUid ->
            logRepository.logLogOut(
                device,
                osVer,
                appVer,
                uniqueID,
                companyKey,
                shopId,
                authUid,
                logoutType,
            )
        }
    }

    private suspend fun logLogImpl(
        func: suspend (companyKey: String, shopId: String?, authUid: String) -> Unit
    ) {
        // With no auth info the callback is never run, so neither sign-in nor logout is logged.
        val authInfo = authRepository.getAuthInfo()
        if (authInfo == null) {
            Timber.w("Not signed-in yet.")
            return
        }
        val authUid = authInfo.authUID
        val companyKey = authInfo.companyKey
        val shopId = configRepository.getActiveShop(authInfo)?.shopID
        func(companyKey, shopId, authUid)
    }

    suspend fun logError(priority: Int, message: String?) {
        val authInfo = authRepository.getAuthInfo() ?: return
        // Errors are dropped silently, with no warning, when auth info or an active shop is
        // missing.
        val shopId = configRepository.getActiveShop(authInfo)?.shopID ?: return
        logRepository.logError(shopId, uniqueID, deviceAgent, toLogLevel(priority), message)
    }

    /**
     * VERBOSE and any unlisted priority both map to "V".
     */
    private fun toLogLevel(priority: Int): String = when (priority) {
        Log.DEBUG -> "D"
        Log.INFO -> "I"
        Log.WARN -> "W"
        Log.ERROR -> "E"
        Log.ASSERT -> "A"
        else -> "V"
    }
}
