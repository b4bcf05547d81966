/*
 * Turns the sign-in state into a stream of the current company: each new auth info switches to
 * that company's LiveData, converted to a Flow.
 */
package jp.cytaro.firenze.home.usecase

import androidx.lifecycle.asFlow
import jp.cytaro.firenze.entities.Company
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.CompanyRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Follows the signed-in company's document (`companies/{companyKey}`), whose `services` list
 * decides which features the home screen offers.
 */
class GetCompanyServiceUseCase(
    private val authRepository: AuthRepository,
    private val companyRepository: CompanyRepository
) {

    /**
     * Emits the company again whenever the document changes; a missing or unreadable document
     * emits nothing.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun execute(): Flow<Company> {
        // Null auth info and null company values are dropped, flatMapLatest stops following the
        // old company when auth changes, and distinctUntilChanged suppresses a company equal to
        // the one emitted before it.
        return authRepository.getAuthInfoFlow()
            .filterNotNull()
            .flatMapLatest { authInfo -> companyRepository.getCompany(authInfo).asFlow() }
            .filterNotNull()
            .distinctUntilChanged()
    }
}
