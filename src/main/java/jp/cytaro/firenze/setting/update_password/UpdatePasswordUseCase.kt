/*
 * Groups the auth, config and password repository calls for the update-password flow and for
 * clearing registrations. updatePassword reads the stored auth UID and company key pair and passes
 * it, with both passwords, to one PasswordRepository that every instance shares through the
 * companion object. The remaining methods forward to the auth or config repository.
 */
package jp.cytaro.firenze.setting.update_password

import jp.cytaro.firenze.entities.AuthInfo
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.ConfigRepositoryContract
import jp.cytaro.firenze.repository.PasswordRepository

class UpdatePasswordUseCase(
    private val configRepository: ConfigRepositoryContract,
    private val authRepository: AuthRepository
) {
    /**
     * Returns true only when the repository result is exactly true. A null result, any other
     * result, or a missing UID/key pair gives false.
     */
    suspend fun updatePassword(currentPassword: String, newPassword: String): Boolean {
        val authUIDAndCompanyKey = authRepository.authUIDAndCompanyKey() ?: return false

        // The repository takes the company key first, then the auth UID
        return passwordRepository.updatePassword(
            authUIDAndCompanyKey.second,
            authUIDAndCompanyKey.first,
            currentPassword,
            newPassword
        ) == true
    }

    suspend fun deleteNotLoginRegistrationCompanies(authUID: String) {
        configRepository.deleteNotLoginRegistrationCompanies(authUID)
    }

    suspend fun getCurrentAuthInfo(): AuthInfo? = authRepository.getAuthInfo()

    fun removeNotLoginUserEncryptedTokenPreference(authUID: String) =
        authRepository.removeNotLoginUserEncryptedTokenPreference(authUID)

    suspend fun deleteAllRegistrationCompaniesAndToken() {
        // The encrypted token is removed before the registered companies are deleted.
        authRepository.removeEncryptedTokenPreference()
        configRepository.deleteAllRegistrationCompanies()
    }

    companion object {
        /**
         * The repository is created lazily on first use, then reused by every instance of this
         * class.
         */
        private val passwordRepository by lazy { PasswordRepository() }
    }
}
