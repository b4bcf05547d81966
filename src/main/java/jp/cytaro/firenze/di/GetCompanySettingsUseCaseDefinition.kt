/*
 * Builds a GetCompanySettingsUseCase for Koin, pulling the auth and shift repositories from the
 * scope by type and ignoring injection parameters.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.usecase.GetCompanySettingsUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetCompanySettingsUseCaseDefinition: Function2<Scope, ParametersHolder, GetCompanySettingsUseCase> {
    override fun invoke(factory: Scope, it: ParametersHolder): GetCompanySettingsUseCase =
        GetCompanySettingsUseCase(
            authRepository = factory.get(),
            shiftRepository = factory.get(),
        )
}
