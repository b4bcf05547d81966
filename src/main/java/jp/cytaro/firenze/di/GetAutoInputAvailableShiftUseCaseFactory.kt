/*
 * Koin definition for GetAutoInputAvailableShiftUseCase, whose only dependency is
 * GetShiftListUseCase. That use case is resolved from the scope when invoked, so it needs a
 * definition of its own.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.usecase.GetAutoInputAvailableShiftUseCase
import jp.cytaro.firenze.shift.usecase.GetShiftListUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetAutoInputAvailableShiftUseCaseFactory : Function2<Scope, ParametersHolder, GetAutoInputAvailableShiftUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): GetAutoInputAvailableShiftUseCase = GetAutoInputAvailableShiftUseCase(
        scope.get<GetShiftListUseCase>(),
    )
}
