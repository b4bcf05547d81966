/*
 * Builds a SettingViewModel for Koin, with the Application as the second argument and four other
 * dependencies resolved in the calling scope.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.setting.SettingViewModel

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingViewModelFactory: Function2<Scope, ParametersHolder, SettingViewModel>{
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SettingViewModel {
        // androidApplication() needs the Koin application to be started with an Android context,
        // and it throws otherwise.
        return SettingViewModel(
            scope.get(),
            scope.androidApplication(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
