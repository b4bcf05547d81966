/*
 * Builds HomeViewModel for Koin. It passes the Android Application and resolves every other
 * constructor argument by type from the scope. Named arguments tie each dependency to its
 * parameter, so reordering them is harmless. Each type must still be registered, or resolution
 * fails when the view model is created.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.home.feature.HomeViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomeViewModelDefinition : (Scope, ParametersHolder) -> HomeViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): HomeViewModel {
        // androidApplication() only works when the Koin app was started with an Android context.
        // Otherwise it throws.
        return HomeViewModel(
            application = scope.androidApplication(),
            shouldShowNewScreen = scope.get(),
            getCompanyService = scope.get(),
            shouldShowContactHq = scope.get(),
            shouldShowShift = scope.get(),
            getShopList = scope.get(),
            getEngagementSurveyList = scope.get(),
            getUser = scope.get(),
            getMaintenance = scope.get(),
            getNoticeSummaryList = scope.get(),
            getQRCodeImage = scope.get(),
            getIDCardParams = scope.get(),
            analyticsUseCase = scope.get(),
            prefetchWebView = scope.get(),
            observeActiveShopFlow = scope.get(),
            openInformationSummaryListUseCase = scope.get(),
        )
    }
}
