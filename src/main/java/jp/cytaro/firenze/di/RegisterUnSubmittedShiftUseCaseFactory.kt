/*
 * Koin definition for RegisterUnSubmittedShiftUseCase. Like GetShiftPatternListUseCaseFactory, it
 * requests the concrete ShiftRepository rather than ShiftRepositoryContract, so that concrete type
 * must be bound.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.repository.ShiftRepository
import jp.cytaro.firenze.shift.usecase.RegisterUnSubmittedShiftUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RegisterUnSubmittedShiftUseCaseFactory : Function2<Scope, ParametersHolder, RegisterUnSubmittedShiftUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): RegisterUnSubmittedShiftUseCase = RegisterUnSubmittedShiftUseCase(
        scope.get<ShiftRepository>(),
    )
}
