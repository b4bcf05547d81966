/*
 * Builds an Authentication from the signed-in Firebase user's uid, its ID token and the token's
 * companyKey claim. getAuthentication tries the cached token first and forces a refresh only when
 * that returns null. The LiveData wrapper runs that call once and emits only a non-null result. A
 * missing user, missing claim, null token or thrown error is logged and yields null.
 */
package jp.cytaro.firenze.dao

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.google.firebase.auth.FirebaseAuth
import jp.cytaro.firenze.entities.Authentication
import kotlinx.coroutines.tasks.await
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

/**
 * Firebase Authentication認証情報DAO
 *
 * @param usesDummyToken ダミーIDトークンを使用するか
 */
class AuthenticationDAO(private val usesDummyToken: Boolean) {
    /**
     * firebaseAuth
     */
    private val auth by lazy {
        FirebaseAuth.getInstance()
    }

    /**
     * 最新の認証情報をLiveDataとして取得する。
     *
     * @param coroutineContext コルーチンコンテキスト
     *
     * @return LiveData
     */
    fun getAuthenticationLiveData(coroutineContext: CoroutineContext): LiveData<Authentication> =
        liveData(coroutineContext) {
            getAuthentication()?.let {
                emit(it)
            }
        }

    /**
     * 認証情報を取得する。
     * 初回取得でnullの場合にtokenForceUpdate=trueで最大1回まで再取得する。
     *
     * @return Authentication
     */
    suspend fun getAuthentication(): Authentication? {
        // The forced refresh runs only after a null, so there are at most two fetches. For
        // example, cached claims without companyKey trigger one refreshed retry.
        val auth = getAuthenticationImpl(tokenForceUpdate = false) ?: getAuthenticationImpl(tokenForceUpdate = true)
        return auth
    }

    /**
     * 認証情報を取得する。
     *
     * @param tokenForceUpdate idTokenを強制的にアップデートするか
     *
     * @return Authentication
     */
    private suspend fun getAuthenticationImpl(tokenForceUpdate: Boolean = false): Authentication? {
        try {
            val user = auth.currentUser
            if (user == null) {
                // This guard skips building the log message when no Timber tree is planted.
                if (Timber.treeCount() > 0) {
                    Timber.d("auth.currentUser is null: tokenForceUpdate=$tokenForceUpdate")
                }
                return null
            }
            val userId = user.uid
            // await suspends until the Firebase task finishes. A failed task throws and is caught
            // below.
            val tokenResult = user.getIdToken(tokenForceUpdate).await()
            if (tokenResult.claims.containsKey("companyKey")) {
                // A non-String claim value throws ClassCastException, which the Throwable handler
                // turns into null.
                val companyKey = tokenResult.claims["companyKey"] as String
                // With usesDummyToken, the fixed string always passes the null check below.
                val token = if (usesDummyToken) "abc" else tokenResult.token
                if (token != null) {
                    return Authentication(
                        companyKey,
                        userId,
                        token
                    )
                }

                if (Timber.treeCount() > 0) {
                    Timber.d("token is null: tokenForceUpdate=$tokenForceUpdate, tokenResult=$tokenResult")
                }
            } else {
                if (Timber.treeCount() > 0) {
                    Timber.d("tokenResult.claims does not have companyKey: tokenForceUpdate=$tokenForceUpdate, tokenResult=$tokenResult")
                }
            }
        } catch (e: Throwable) {
            if (Timber.treeCount() > 0) {
                Timber.d(e, "getAuthInfo failed: tokenForceUpdate=$tokenForceUpdate")
            }
        }

        return null
    }
}
