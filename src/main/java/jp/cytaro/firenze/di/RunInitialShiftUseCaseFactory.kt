/*
 * Builds RunInitialShiftUseCase from the shift repository contract and five other use cases, all
 * resolved from the Koin scope when invoked. Each of those use cases goes through scope.get in
 * turn, so building this one may also build their dependencies first, such as the three
 * repositories behind GetAutoInputConfigUseCase.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.repository.ShiftRepositoryContract
import jp.cytaro.firenze.shift.usecase.DeleteAllAutoInputSettingUseCase
import jp.cytaro.firenze.shift.usecase.DeleteAutoShiftSettingIfNotMatchUseCase
import jp.cytaro.firenze.shift.usecase.DeleteUnSubmittedShiftIfNotMatchUseCase
import jp.cytaro.firenze.shift.usecase.GetAutoInputConfigUseCase
import jp.cytaro.firenze.shift.usecase.RegisterUnSubmittedShiftByAutoInputUseCase
import jp.cytaro.firenze.shift.usecase.RunInitialShiftUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RunInitialShiftUseCaseFactory : Function2<Scope, ParametersHolder, RunInitialShiftUseCase> {
    /**
     * The arguments are positional, so their order must stay in step with the constructor's
     * parameter list.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): RunInitialShiftUseCase = RunInitialShiftUseCase(
        scope.get<ShiftRepositoryContract>(), 
        scope.get<DeleteAllAutoInputSettingUseCase>(), 
        scope.get<DeleteAutoShiftSettingIfNotMatchUseCase>(), 
        scope.get<GetAutoInputConfigUseCase>(), 
        scope.get<RegisterUnSubmittedShiftByAutoInputUseCase>(), 
        scope.get<DeleteUnSubmittedShiftIfNotMatchUseCase>(), 
    )
}
