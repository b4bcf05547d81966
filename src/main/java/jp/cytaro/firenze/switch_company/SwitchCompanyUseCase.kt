/*
 * Forwards company-switching requests to two repositories and holds no state of its own. The list
 * of registered companies and its deletions go to ConfigRepository. The current auth UID, refresh
 * tokens, custom tokens and removal of a stored encrypted token go to AuthRepository. Each method
 * makes exactly one repository call and returns its result unchanged.
 */
package jp.cytaro.firenze.switch_company

import jp.cytaro.firenze.entities.RegistrationCompany
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.ConfigRepository
import jp.cytaro.firenze.signin.SignInUserWithRefreshToken

class SwitchCompanyUseCase(
    private val configRepository: ConfigRepository,
    private val authRepository: AuthRepository
) {

    suspend fun getRegisterCompany(): List<RegistrationCompany> {
        return configRepository.getRegistrationCompany()
    }

    suspend fun deleteRegistrationCompany(registrationCompany: RegistrationCompany) {
        configRepository.deleteRegistrationCompany(registrationCompany)
    }

    suspend fun getCurrentAuthUID(): String? {
        // Returns null when the repository has no auth info as well as when authUID itself is
        // null.
        return authRepository.getAuthInfo()?.authUID
    }

    fun getRefreshToken(authUid: String): String? {
        return authRepository.getRefreshToken(authUid)
    }

    suspend fun getCustomToken(userWithRefreshToken: SignInUserWithRefreshToken): String? {
        return authRepository.getCustomToken(userWithRefreshToken)
    }

    fun removeEncryptedTokenPreferenceFromKey(authUID: String) {
        authRepository.removeEncryptedTokenPreferenceFromKey(authUID)
    }
}
