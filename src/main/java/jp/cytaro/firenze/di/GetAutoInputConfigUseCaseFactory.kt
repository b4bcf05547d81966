/*
 * Koin definition that builds GetAutoInputConfigUseCase from three repositories resolved from the
 * scope: auth, config and shift, each requested by the type named in its scope.get call.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.ConfigRepositoryContract
import jp.cytaro.firenze.shift.repository.ShiftRepositoryContract
import jp.cytaro.firenze.shift.usecase.GetAutoInputConfigUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetAutoInputConfigUseCaseFactory : Function2<Scope, ParametersHolder, GetAutoInputConfigUseCase> {
    /**
     * If any of the three types lacks a definition, scope.get throws before the constructor runs,
     * so no partly wired instance is created.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): GetAutoInputConfigUseCase = GetAutoInputConfigUseCase(
        scope.get<AuthRepository>(), 
        scope.get<ConfigRepositoryContract>(), 
        scope.get<ShiftRepositoryContract>(), 
    )
}
