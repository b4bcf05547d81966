/*
 * Supplies a bearer credential string, suspending while it is obtained.
 */
package jp.valvator.app.core.data.repository

interface AuthRepository {
    suspend fun getBearerToken(): String
}
