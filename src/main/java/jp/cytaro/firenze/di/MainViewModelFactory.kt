/*
 * Koin view-model body that builds MainViewModel from the saved state handle, the Android
 * Application and three use cases, all drawn from the passed scope.
 */
package jp.cytaro.firenze.di

import androidx.lifecycle.SavedStateHandle

import jp.cytaro.firenze.analytics.AnalyticsUseCase
import jp.cytaro.firenze.main.MainUseCase
import jp.cytaro.firenze.main.MainViewModel
import jp.cytaro.firenze.my_page.SideMenuUseCase

import kotlin.jvm.functions.Function2

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MainViewModelFactory : Function2<Scope, ParametersHolder, MainViewModel> {
    /**
     * androidApplication() needs Koin to have been started with an Android context; otherwise it
     * throws.
     */
    override fun invoke(
        viewModel: Scope,
        parameterHolder: ParametersHolder
    ): MainViewModel = MainViewModel(
        viewModel.get<SavedStateHandle>(),
        viewModel.androidApplication(),
        viewModel.get<MainUseCase>(),
        viewModel.get<SideMenuUseCase>(),
        viewModel.get<AnalyticsUseCase>()
    )
}
