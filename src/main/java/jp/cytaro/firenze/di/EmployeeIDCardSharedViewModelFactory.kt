/*
 * Koin factory for EmployeeIDCardSharedViewModel that takes a SavedStateHandle, the Android
 * application and an EmployeeIDCardUseCase from the scope.
 */
package jp.cytaro.firenze.di

import androidx.lifecycle.SavedStateHandle

import jp.cytaro.firenze.employeeidcard.EmployeeIDCardSharedViewModel
import jp.cytaro.firenze.employeeidcard.EmployeeIDCardUseCase

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EmployeeIDCardSharedViewModelFactory : (Scope, ParametersHolder) -> EmployeeIDCardSharedViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EmployeeIDCardSharedViewModel {
        // Arguments are resolved in constructor order, and scope.get throws before construction if
        // a binding is absent.
        return EmployeeIDCardSharedViewModel(
            scope.get<SavedStateHandle>(),
            scope.androidApplication(),
            scope.get<EmployeeIDCardUseCase>()
        )
    }
}
