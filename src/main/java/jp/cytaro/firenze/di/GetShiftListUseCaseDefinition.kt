/*
 * Builds a GetShiftListUseCase for Koin, resolving the auth, shift and shop repositories from the
 * scope by type; injection parameters are not used.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.usecase.GetShiftListUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetShiftListUseCaseDefinition: Function2<Scope, ParametersHolder, GetShiftListUseCase> {
    override fun invoke(factory: Scope, it: ParametersHolder): GetShiftListUseCase =
        GetShiftListUseCase(
            authRepository = factory.get(),
            shiftRepository = factory.get(),
            shopRepository = factory.get(),
        )
}
