/*
 * Creates a StampUseCase from one dependency, which the scope resolves by the constructor's
 * parameter type. Caller parameters are not read.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.stamp.StampUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StampUseCaseDefinition : Function2<Scope, ParametersHolder, StampUseCase> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): StampUseCase {
        return StampUseCase(
            scope.get()
        )
    }
}
