/*
 * Constructs RegisterCompanyUseCase for Koin by resolving the config, auth and company
 * repositories from the invoking scope by type and passing them positionally in the constructor's
 * order. Each call creates a new use case.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.register_company.RegisterCompanyUseCase
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.CompanyRepository
import jp.cytaro.firenze.repository.ConfigRepository

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RegisterCompanyUseCaseFactory : Function2<Scope, ParametersHolder, RegisterCompanyUseCase> {
    override fun invoke(
        factory: Scope,
        parameterHolder: ParametersHolder
    ): RegisterCompanyUseCase = RegisterCompanyUseCase(
        factory.get<ConfigRepository>(),
        factory.get<AuthRepository>(),
        factory.get<CompanyRepository>()
    )
}
