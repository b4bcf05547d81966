/*
 * Builds a GetCompanyServiceUseCase for Koin. When invoked with the resolving scope, it fetches
 * the auth and company repositories from that scope by type and passes them positionally to the
 * constructor.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.home.usecase.GetCompanyServiceUseCase
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.CompanyRepository

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetCompanyServiceUseCaseFactory : Function2<Scope, ParametersHolder, GetCompanyServiceUseCase> {
    override fun invoke(
        factory: Scope,
        parameterHolder: ParametersHolder,
    ): GetCompanyServiceUseCase = GetCompanyServiceUseCase(
        factory.get<AuthRepository>(),
        factory.get<CompanyRepository>()
    )
}
