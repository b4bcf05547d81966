/*
 * Declares a suspending release hook that takes a company key and an auth UID.
 */
package jp.cytaro.firenze.repository

interface ListenableRepository {
    suspend fun releaseListener(companyKey: String, authUID: String)
}
