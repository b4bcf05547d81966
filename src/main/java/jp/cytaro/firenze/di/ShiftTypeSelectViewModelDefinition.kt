/*
 * Koin factory for ShiftTypeSelectViewModel that builds it entirely from the scope: the Android
 * Application plus eight type-resolved dependencies.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.feature.shiftlist.ShiftTypeSelectViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShiftTypeSelectViewModelDefinition : (Scope, ParametersHolder) -> ShiftTypeSelectViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): ShiftTypeSelectViewModel {
        // No parameters are read, and the Application is second.
        return ShiftTypeSelectViewModel(
                scope.get(),
                scope.androidApplication(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
        )
    }
}
