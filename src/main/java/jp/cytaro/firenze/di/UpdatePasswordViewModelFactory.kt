/*
 * Koin factory for UpdatePasswordViewModel, whose only dependency is the UpdatePasswordUseCase
 * resolved from the scope.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.setting.update_password.UpdatePasswordUseCase
import jp.cytaro.firenze.setting.update_password.UpdatePasswordViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UpdatePasswordViewModelFactory : (Scope, ParametersHolder) -> UpdatePasswordViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdatePasswordViewModel {
        return UpdatePasswordViewModel(scope.get<UpdatePasswordUseCase>())
    }
}
