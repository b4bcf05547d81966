/*
 * Koin factory for EmployeePhotoPolicyViewModel, wiring two scope-resolved dependencies around the
 * Android Application registered with Koin.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.employeeidcard.EmployeePhotoPolicyViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmployeePhotoPolicyViewModelDefinition :
        (Scope, ParametersHolder) -> EmployeePhotoPolicyViewModel {
    /**
     * The Application goes second; passed parameters are ignored.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) =
            EmployeePhotoPolicyViewModel(
                    scope.get(),
                    scope.androidApplication(),
                    scope.get()
            )
}
