/*
 * Builds a GetActiveShopUseCase for Koin from the scope's auth and config repositories; injection
 * parameters are not read.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.usecase.GetActiveShopUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetActiveShopUseCaseDefinition: Function2<Scope, ParametersHolder, GetActiveShopUseCase> {
    /**
     * Creates a new instance on every call.
     */
    override fun invoke(factory: Scope, it: ParametersHolder): GetActiveShopUseCase =
        GetActiveShopUseCase(
            authRepository = factory.get(),
            configRepository = factory.get(),
        )
}
