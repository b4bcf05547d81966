/*
 * Koin definition that builds DeleteAllAutoInputSettingUseCase from the auth repository and the
 * config repository contract, both resolved from the scope when the definition is invoked, in the
 * constructor's positional order.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.ConfigRepositoryContract
import jp.cytaro.firenze.shift.usecase.DeleteAllAutoInputSettingUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeleteAllAutoInputSettingUseCaseFactory : Function2<Scope, ParametersHolder, DeleteAllAutoInputSettingUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): DeleteAllAutoInputSettingUseCase = DeleteAllAutoInputSettingUseCase(
        scope.get<AuthRepository>(),
        scope.get<ConfigRepositoryContract>(), 
    )
}
