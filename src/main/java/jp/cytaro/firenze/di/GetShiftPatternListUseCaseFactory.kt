/*
 * Koin definition for GetShiftPatternListUseCase that asks the scope for the concrete
 * ShiftRepository type, so that exact type, not only ShiftRepositoryContract, must be resolvable.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.repository.ShiftRepository
import jp.cytaro.firenze.shift.usecase.GetShiftPatternListUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetShiftPatternListUseCaseFactory : Function2<Scope, ParametersHolder, GetShiftPatternListUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): GetShiftPatternListUseCase = GetShiftPatternListUseCase(
        scope.get<ShiftRepository>(),
    )
}
