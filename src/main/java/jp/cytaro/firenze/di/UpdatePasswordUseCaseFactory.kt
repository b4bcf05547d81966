/*
 * Koin definition function building an UpdatePasswordUseCase from two repositories in the calling
 * scope.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.ConfigRepositoryContract
import jp.cytaro.firenze.setting.update_password.UpdatePasswordUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdatePasswordUseCaseFactory: Function2<Scope, ParametersHolder, UpdatePasswordUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdatePasswordUseCase {
        // ConfigRepositoryContract is requested here, while GetMaintenanceUseCaseFactory asks for
        // ConfigRepository, so both types need bindings if both factories are used.
        return UpdatePasswordUseCase(
            configRepository = scope.get<ConfigRepositoryContract>(),
            authRepository = scope.get<AuthRepository>()
        )
    }
}
