/*
 * Builds a ShopFilterSharedViewModel for Koin, resolving handle and useCase by type and the
 * Application through androidApplication(); no injection parameters are read.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.feature.vacancy.filter.ShopFilterSharedViewModel

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShopFilterSharedViewModelDefinition: Function2<Scope, ParametersHolder, ShopFilterSharedViewModel> {
    /**
     * A new view model is created on each invocation.
     */
    override fun invoke(scope: Scope, p1: ParametersHolder): ShopFilterSharedViewModel =
        ShopFilterSharedViewModel(
            handle = scope.get(),
            application = scope.androidApplication(),
            useCase = scope.get(),
        )
}
