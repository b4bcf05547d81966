/*
 * Contract for fetching the current user from the server by authentication.
 */
package jp.cytaro.firenze.dao

import jp.cytaro.firenze.entities.Authentication
import jp.cytaro.firenze.openapi.user.models.User

internal interface UserServerDAOContract {
    suspend fun getMe(auth: Authentication): User?
}
