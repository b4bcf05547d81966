/*
 * Creates a SwitchCompanyViewModel from the Application registered with Koin plus three scope
 * lookups. Each lookup takes its type from the matching constructor parameter, so reordering those
 * three parameters needs no change here.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.switch_company.SwitchCompanyViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ValvaTorDIModuleLambda14 : Function2<Scope, ParametersHolder, SwitchCompanyViewModel> {
    override fun invoke(
        viewModel: Scope,
        parametersHolder: ParametersHolder,
    ): SwitchCompanyViewModel = SwitchCompanyViewModel(
        viewModel.androidApplication(),
        viewModel.get(),
        viewModel.get(),
        viewModel.get(),
    )
}
