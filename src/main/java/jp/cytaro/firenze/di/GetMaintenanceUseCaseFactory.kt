/*
 * Koin definition function building a GetMaintenanceUseCase; its contractRepository is looked up
 * by the ConfigRepository type rather than ConfigRepositoryContract, so that exact type must be
 * bound in the scope.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.home.usecase.GetMaintenanceUseCase
import jp.cytaro.firenze.repository.ConfigRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetMaintenanceUseCaseFactory: Function2<Scope, ParametersHolder, GetMaintenanceUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetMaintenanceUseCase {
        return GetMaintenanceUseCase(
            contractRepository = scope.get<ConfigRepository>()
        )
    }
}
