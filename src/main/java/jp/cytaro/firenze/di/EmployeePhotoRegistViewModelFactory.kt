/*
 * Koin factory for EmployeePhotoRegistViewModel, wired exactly like the ID card shared view model.
 */
package jp.cytaro.firenze.di

import androidx.lifecycle.SavedStateHandle

import jp.cytaro.firenze.employeeidcard.EmployeeIDCardUseCase
import jp.cytaro.firenze.employeeidcard.EmployeePhotoRegistViewModel

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EmployeePhotoRegistViewModelFactory : (Scope, ParametersHolder) -> EmployeePhotoRegistViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EmployeePhotoRegistViewModel {
        // SavedStateHandle, the application and EmployeeIDCardUseCase are all resolved from the
        // calling scope, so a missing binding fails before the view model exists.
        return EmployeePhotoRegistViewModel(
            scope.get<SavedStateHandle>(),
            scope.androidApplication(),
            scope.get<EmployeeIDCardUseCase>()
        )
    }
}
