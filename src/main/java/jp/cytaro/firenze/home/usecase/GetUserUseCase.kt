/*
 * Reads the signed-in user's document once per call, and turns both a sign-out and any failure of
 * the read into null.
 */
package jp.cytaro.firenze.home.usecase

import jp.cytaro.firenze.entities.User
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.UserRepositoryContract

/**
 * Reads the signed-in user's Firestore user document.
 */
class GetUserUseCase(
    private val authRepository: AuthRepository,
    private val userRepositoryContract: UserRepositoryContract
) {

    /**
     * Returns null when nobody is signed in or the user document cannot be read.
     */
    suspend fun execute(): User? {
        val authInfo = authRepository.getAuthInfo() ?: return null
        // The auth info itself is the key passed to the repository.
        return runCatching { userRepositoryContract.getByUserID(authInfo) }.getOrNull()
    }
}
