/*
 * Koin definition function that assembles a HomeViewModel from the Android Application plus seven
 * bindings in the calling scope: a SavedStateHandle, four use cases and two repositories. Every
 * dependency is looked up again on each invocation, in the order written.
 */
package jp.cytaro.firenze.di

import android.app.Application

import androidx.lifecycle.SavedStateHandle

import jp.cytaro.firenze.analytics.AnalyticsUseCase
import jp.cytaro.firenze.home.HomeUseCase
import jp.cytaro.firenze.home.HomeViewModel
import jp.cytaro.firenze.home.usecase.GetEngagementSurveyUseCase
import jp.cytaro.firenze.openapi.authority.NewAuthorityUseCase
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.ConfigRepositoryContract

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomeViewModelFactory: Function2<Scope, ParametersHolder, HomeViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeViewModel {
        // androidApplication() only succeeds when Koin was started with an Android context;
        // otherwise it throws before any other dependency is resolved.
        val application: Application = scope.androidApplication()
        // Lookups run top to bottom, so the first unbound type stops construction and the later
        // lookups never run.
        return HomeViewModel(
            state = scope.get<SavedStateHandle>(),
            application = application,
            homeUseCase = scope.get<HomeUseCase>(),
            newAuthorityUseCase = scope.get<NewAuthorityUseCase>(),
            getEngagementSurveyUseCase = scope.get<GetEngagementSurveyUseCase>(),
            configRepository = scope.get<ConfigRepositoryContract>(),
            authRepository = scope.get<AuthRepository>(),
            analyticsUseCase = scope.get<AnalyticsUseCase>()
        )
    }
}
