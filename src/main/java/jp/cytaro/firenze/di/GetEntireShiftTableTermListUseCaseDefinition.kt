/*
 * Builds a GetEntireShiftTableTermListUseCase for Koin, whose only dependency, the shift
 * repository, comes from the scope; the parameter holder is unused.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.usecase.GetEntireShiftTableTermListUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetEntireShiftTableTermListUseCaseDefinition: Function2<Scope, ParametersHolder, GetEntireShiftTableTermListUseCase> {
    override fun invoke(factory: Scope, it: ParametersHolder): GetEntireShiftTableTermListUseCase =
        GetEntireShiftTableTermListUseCase(
            shiftRepository = factory.get(),
        )
}
