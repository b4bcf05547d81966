/*
 * Hands Koin a StampGroupRepository created with no arguments on each call. Neither the scope nor
 * the parameters are read.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.StampGroupRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StampGroupRepositoryDefinition : Function2<Scope, ParametersHolder, StampGroupRepository> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): StampGroupRepository {
        return StampGroupRepository()
    }
}
