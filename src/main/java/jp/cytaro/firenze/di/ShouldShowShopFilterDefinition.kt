/*
 * Builds ShouldShowShopFilterUseCase for Koin from two dependencies resolved in the scope.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.usecase.help.ShouldShowShopFilterUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ShouldShowShopFilterUseCase定義
 */
internal object ShouldShowShopFilterDefinition : Function2<Scope, ParametersHolder, ShouldShowShopFilterUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ShouldShowShopFilterUseCase {
        // Each positional get() takes the type of the constructor parameter it fills, so the two
        // calls resolve that parameter's type separately.
        return ShouldShowShopFilterUseCase(scope.get(), scope.get())
    }
}
