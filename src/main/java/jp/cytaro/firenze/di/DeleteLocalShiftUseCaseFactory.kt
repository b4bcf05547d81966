/*
 * Koin definition that builds DeleteLocalShiftUseCase from the binding the scope holds for
 * ShiftRepositoryContract, requested by that contract type rather than a concrete repository
 * class.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.repository.ShiftRepositoryContract
import jp.cytaro.firenze.shift.usecase.DeleteLocalShiftUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeleteLocalShiftUseCaseFactory : Function2<Scope, ParametersHolder, DeleteLocalShiftUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): DeleteLocalShiftUseCase = DeleteLocalShiftUseCase(
        scope.get<ShiftRepositoryContract>(), 
    )
}
