/*
 * Builds a GetCommittedListUseCase for Koin, with the scope's shift repository as its only
 * dependency; the parameter holder is ignored.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.usecase.GetCommittedListUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetCommittedListUseCaseDefinition: Function2<Scope, ParametersHolder, GetCommittedListUseCase> {
    override fun invoke(factory: Scope, it: ParametersHolder): GetCommittedListUseCase =
        GetCommittedListUseCase(
            shiftRepository = factory.get(),
        )
}
