/*
 * Koin definition function building a TermOfServiceUseCase from the AuthRepository and
 * CompanyRepository bindings in the calling scope.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.CompanyRepository
import jp.cytaro.firenze.setting.termOfService.TermOfServiceUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TermOfServiceUseCaseFactory : Function2<Scope, ParametersHolder, TermOfServiceUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TermOfServiceUseCase {
        // Kotlin evaluates these named arguments top to bottom, so AuthRepository is resolved
        // before CompanyRepository.
        return TermOfServiceUseCase(
            authRepository = scope.get<AuthRepository>(),
            companyRepository = scope.get<CompanyRepository>()
        )
    }
}
