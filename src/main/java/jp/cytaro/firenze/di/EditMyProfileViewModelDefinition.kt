/*
 * Koin factory for EditMyProfileViewModel: the first and third arguments are resolved from the
 * scope by type, and the middle one is the Android Application registered with Koin.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.my_page.edit_my_profile.EditMyProfileViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EditMyProfileViewModelDefinition : (Scope, ParametersHolder) -> EditMyProfileViewModel {
    /**
     * Parameters are unused, so callers need not pass any.
     */
    override fun invoke(scope: Scope, params: ParametersHolder) =
            EditMyProfileViewModel(
                    scope.get(),
                    scope.androidApplication(),
                    scope.get()
            )
}
