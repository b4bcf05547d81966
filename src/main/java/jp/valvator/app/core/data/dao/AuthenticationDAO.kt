/*
 * Builds an Authentication (company key, user id, token) from the signed-in Firebase user's ID
 * token. getAuthentication tries the cached token first and forces a refresh only when that
 * attempt returns null. Every failure path, thrown errors included, returns null and logs at debug
 * level only when a Timber tree is planted.
 */
package jp.valvator.app.core.data.dao

import com.google.firebase.auth.FirebaseAuth
import jp.valvator.app.core.data.entities.Authentication
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class AuthenticationDAO {
    /**
     * Lazy, so the Firebase instance is fetched on first use rather than when the DAO is
     * constructed.
     */
    private val auth: FirebaseAuth by lazy { FirebaseAuth.getInstance() }

    // Retries with a forced token refresh when the cached token yields nothing.
    suspend fun getAuthentication(): Authentication? {
        return getAuthenticationImpl() ?: getAuthenticationImpl(true)
    }

    private suspend fun getAuthenticationImpl(tokenForceUpdate: Boolean = false): Authentication? {
        return try {
            val currentUser = auth.currentUser
            if (currentUser == null) {
                if (Timber.treeCount() > 0) {
                    Timber.d("auth.currentUser is null: tokenForceUpdate=$tokenForceUpdate")
                }
                return null
            }
            val uid = currentUser.uid
            // await suspends until the token task finishes; a failed task throws, which the catch
            // below turns into null.
            val tokenResult = currentUser.getIdToken(tokenForceUpdate).await()
            if (tokenResult.claims.containsKey("companyKey")) {
                // A non-String claim value makes this cast throw, so it also ends as null.
                val companyKey = tokenResult.claims["companyKey"] as String
                val token = tokenResult.token
                if (token != null) {
                    Authentication(
                        companyKey = companyKey,
                        authUID = uid,
                        token = token,
                    )
                } else {
                    if (Timber.treeCount() > 0) {
                        Timber.d("token is null: tokenForceUpdate=$tokenForceUpdate, tokenResult=$tokenResult")
                    }
                    null
                }
            } else {
                if (Timber.treeCount() > 0) {
                    Timber.d("tokenResult.claims does not have companyKey: tokenForceUpdate=$tokenForceUpdate, tokenResult=$tokenResult")
                }
                null
            }
        } catch (t: Throwable) {
            if (Timber.treeCount() > 0) {
                Timber.d(t, "getAuthInfo failed: tokenForceUpdate=$tokenForceUpdate")
            }
            null
        }
    }
}
