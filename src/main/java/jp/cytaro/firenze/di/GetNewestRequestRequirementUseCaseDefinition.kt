/*
 * Builds a GetNewestRequestRequirementUseCase for Koin, resolving its single shift repository
 * dependency from the scope and ignoring any injection parameters.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.usecase.GetNewestRequestRequirementUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetNewestRequestRequirementUseCaseDefinition: Function2<Scope, ParametersHolder, GetNewestRequestRequirementUseCase> {
    override fun invoke(factory: Scope, it: ParametersHolder): GetNewestRequestRequirementUseCase =
        GetNewestRequestRequirementUseCase(
            shiftRepository = factory.get(),
        )
}
