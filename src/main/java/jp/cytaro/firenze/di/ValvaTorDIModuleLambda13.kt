/*
 * Builds a RegisterCompanyViewModel with the Koin-registered Application first, then three
 * dependencies resolved by each parameter's type. androidApplication throws if no Application was
 * given to Koin at startup.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.register_company.RegisterCompanyViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ValvaTorDIModuleLambda13 : Function2<Scope, ParametersHolder, RegisterCompanyViewModel> {
    override fun invoke(
        viewModel: Scope,
        parametersHolder: ParametersHolder,
    ): RegisterCompanyViewModel = RegisterCompanyViewModel(
        viewModel.androidApplication(),
        viewModel.get(),
        viewModel.get(),
        viewModel.get(),
    )
}
