/*
 * Constructs ObserveActiveShopFlowUseCase from two positional dependencies.
 * HomeViewModelDefinition resolves this use case for its observeActiveShopFlow argument.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.home.usecase.ObserveActiveShopFlowUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ObserveActiveShopFlowUseCaseDefinition : (Scope, ParametersHolder) -> ObserveActiveShopFlowUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): ObserveActiveShopFlowUseCase {
        return ObserveActiveShopFlowUseCase(
            scope.get(),
            scope.get(),
        )
    }
}
