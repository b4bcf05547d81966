/*
 * Builds a GetIDCardParamsUseCase for Koin from three dependencies resolved in the calling scope.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.home.usecase.GetIDCardParamsUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetIDCardParamsUseCaseFactory : Function2<Scope, ParametersHolder, GetIDCardParamsUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetIDCardParamsUseCase {
        // The three lookups run in parameter order, and each one is resolved by that parameter's
        // type.
        return GetIDCardParamsUseCase(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
