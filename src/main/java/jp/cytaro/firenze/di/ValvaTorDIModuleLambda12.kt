/*
 * Creates a NotificationHistoryListViewModel with the Application from Koin as its second
 * argument. The two arguments around it are resolved by Koin from their constructor parameter
 * types, and the ParametersHolder goes unused.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.notice.list.NotificationHistoryListViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ValvaTorDIModuleLambda12 : Function2<Scope, ParametersHolder, NotificationHistoryListViewModel> {
    override fun invoke(
        viewModel: Scope,
        parametersHolder: ParametersHolder,
    ): NotificationHistoryListViewModel = NotificationHistoryListViewModel(
        viewModel.get(),
        viewModel.androidApplication(),
        viewModel.get(),
    )
}
