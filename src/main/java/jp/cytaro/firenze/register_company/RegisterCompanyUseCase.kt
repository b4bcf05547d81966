/*
 * Builds a company registration record from the current auth info and the stored company, then
 * saves it through the config repository. Token requests pass straight through to the auth
 * repository.
 */
package jp.cytaro.firenze.register_company

import jp.cytaro.firenze.entities.RegistrationCompany
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.CompanyRepository
import jp.cytaro.firenze.repository.ConfigRepository
import jp.cytaro.firenze.signin.SignInUser

class RegisterCompanyUseCase(
    private val configRepository: ConfigRepository,
    private val authRepository: AuthRepository,
    private val companyRepository: CompanyRepository,
) {

    suspend fun upsertRegisterCompany(companyKey: String, userID: String) {
        val authInfo = this.authRepository.getAuthInfo()
        // If the auth info or the company is missing, an empty string is stored instead of
        // failing.
        val authUID = authInfo?.authUID ?: ""
        val company = this.companyRepository.get(companyKey)
        val companyName = company?.name ?: ""
        val registrationCompany = RegistrationCompany(authUID, userID, companyKey, companyName)
        return this.configRepository.upsertRegisterCompany(registrationCompany)
    }

    suspend fun getCustomTokenAndRefreshToken(user: SignInUser): Map<String, String>? {
        // The result is cast to a string map, and a null result stays null.
        return this.authRepository.getCustomTokenAndRefreshToken(user) as Map<String, String>?
    }
}
