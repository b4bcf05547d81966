/*
 * Sends notice state changes to Firebase callable functions and answers whether the current user
 * may view notices. The two update methods wrap one notice and the user's IDs under the company
 * key, call the function and only log the outcome. getCanView chains the authentication DAO into
 * the server DAO's view flag.
 */
package jp.cytaro.firenze.repository

import com.google.firebase.functions.FirebaseFunctions
import jp.cytaro.firenze.dao.AuthenticationDAO
import jp.cytaro.firenze.dao.NotificationServerDAOContract
import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.entities.Authentication
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class NoticeRepository(private val auth: AuthenticationDAO,
                       private val server: NotificationServerDAOContract): NoticeRepositoryContract {

    /**
     * Callable functions are looked up in the asia-northeast1 region, so both function names used
     * below are resolved there.
     */
    private val functions = FirebaseFunctions.getInstance("asia-northeast1")

    override suspend fun changeToOpened(authInfo: AuthInfo, noticeID: String) {
        // firstOpenChanged is sent as true while checkChanged stays false, so only the first-open
        // state of this one notice is asked to change.
        val data = mapOf(
            "companyKey" to authInfo.companyKey,
            "values" to listOf(
                mapOf(
                    "userID" to authInfo.authUID,
                    "documentID" to noticeID,
                    "checkChanged" to false,
                    "firstOpenChanged" to true
                )
            )
        )
        // Every failure, from network errors to function exceptions, is caught and logged at debug
        // level, so callers get no signal that the update did not happen.
        try {
            val result = functions
                .getHttpsCallable("updateNoticeState")
                .call(data)
                .await()
                .data
            Timber.v("changeToOpen success: $result")
        } catch (t: Throwable) {
            Timber.d(t,"changeToOpen failed.")
        }
    }

    override suspend fun modifyEnabled(authInfo: AuthInfo, noticeID: String) {
        // Unlike changeToOpened, this sends a fields map that sets enabled to false, and goes to
        // updateUserNotice.
        val data = mapOf(
            "companyKey" to authInfo.companyKey,
            "values" to listOf(
                mapOf(
                    "userID" to authInfo.authUID,
                    "documentID" to noticeID,
                    "fields" to mapOf("enabled" to false)
                )
            )
        )
        try {
            val result = functions
                .getHttpsCallable("updateUserNotice")
                .call(data)
                .await()
                .data
            Timber.v("modifyEnabled success: $result")
        } catch (t: Throwable) {
            Timber.d(t,"modifyEnabled failed.")
        }
    }

    override suspend fun releaseListener(companyKey: String, authUID: String) { /* do nothing */ }

    /**
     * Returns false both without stored authentication and when the server gives a null flag, so a
     * missing answer counts as not allowed.
     */
    override suspend fun getCanView(): Boolean {
        val auth = auth.getAuthentication() ?: return false
        return getAccessControl(auth) ?: false
    }


    private suspend fun getAccessControl(auth: Authentication): Boolean? {
        return server.getViewFlag(auth)
    }
}
