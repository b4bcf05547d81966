/*
 * Koin definition that builds DeleteUnSubmittedShiftIfNotMatchUseCase from the shift repository
 * contract and GetShiftListUseCase. Resolving it therefore also resolves that list use case and
 * its dependencies from the scope.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.repository.ShiftRepositoryContract
import jp.cytaro.firenze.shift.usecase.DeleteUnSubmittedShiftIfNotMatchUseCase
import jp.cytaro.firenze.shift.usecase.GetShiftListUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeleteUnSubmittedShiftIfNotMatchUseCaseFactory : Function2<Scope, ParametersHolder, DeleteUnSubmittedShiftIfNotMatchUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): DeleteUnSubmittedShiftIfNotMatchUseCase = DeleteUnSubmittedShiftIfNotMatchUseCase(
        scope.get<ShiftRepositoryContract>(), 
        scope.get<GetShiftListUseCase>(), 
    )
}
