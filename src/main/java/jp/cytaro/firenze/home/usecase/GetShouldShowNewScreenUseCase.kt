/*
 * Checks, on each call, whether the signed-in company's key is in the company ID list of the home
 * layout config, so a sign-out or any fetch failure answers false instead of throwing.
 */
package jp.cytaro.firenze.home.usecase

import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.ClientConfigRepository

/**
 * Decides whether the signed-in company gets the new home design. The Remote Config value
 * `home_new_design` lists the company IDs that have it.
 */
class GetShouldShowNewScreenUseCase(
    private val clientConfigRepository: ClientConfigRepository,
    private val authRepository: AuthRepository
) {

    /**
     * False when nobody is signed in or the config cannot be read or parsed.
     */
    suspend fun execute(): Boolean {
        val companyKey = authRepository.getAuthInfo()?.companyKey ?: return false
        val config = runCatching { clientConfigRepository.fetchHomeLayoutConfig() }.getOrNull()
            ?: return false
        // The company key must equal one of the listed IDs exactly.
        return config.companyIds.contains(companyKey)
    }
}
