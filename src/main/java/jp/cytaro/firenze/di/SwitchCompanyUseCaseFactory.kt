/*
 * Koin definition body for SwitchCompanyUseCase that resolves ConfigRepository and then
 * AuthRepository from the calling scope and passes them to the constructor; the parameter holder
 * is not consulted.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.ConfigRepository
import jp.cytaro.firenze.switch_company.SwitchCompanyUseCase

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SwitchCompanyUseCaseFactory : Function2<Scope, ParametersHolder, SwitchCompanyUseCase> {
    override fun invoke(
        factory: Scope,
        parameterHolder: ParametersHolder
    ): SwitchCompanyUseCase = SwitchCompanyUseCase(
        factory.get<ConfigRepository>(),
        factory.get<AuthRepository>()
    )
}
