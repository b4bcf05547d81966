/*
 * Builds an EditMyProfileUseCase for Koin by resolving all three constructor arguments from the
 * scope by type; any passed parameters are ignored.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.my_page.edit_my_profile.EditMyProfileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EditMyProfileUseCaseDefinition : (Scope, ParametersHolder) -> EditMyProfileUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): EditMyProfileUseCase {
        return EditMyProfileUseCase(scope.get(), scope.get(), scope.get())
    }
}
