/*
 * Builds the bearer credential from the token that the authentication DAO has stored.
 */
package jp.valvator.app.core.data.repository

import jp.valvator.app.core.data.dao.AuthenticationDAO
import jp.valvator.app.core.data.ext.toBearer

/**
 * 認証リポジトリの実装
 */
class AuthRepositoryImpl(
    private val authenticationDAO: AuthenticationDAO,
) : AuthRepository {

    override suspend fun getBearerToken(): String {
        // With no stored record the result is an empty string, never null; token "abc" gives
        // "Bearer abc".
        return authenticationDAO.getAuthentication()?.token?.toBearer() ?: ""
    }
}
