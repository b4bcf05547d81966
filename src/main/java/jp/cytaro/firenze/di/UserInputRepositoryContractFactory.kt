/*
 * Koin factory that exposes the scope's UserInputRepository2 as UserInputRepositoryContract. Both
 * names then refer to one object.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.entities.UserInputRepository2
import jp.cytaro.firenze.entities.UserInputRepositoryContract

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserInputRepositoryContractFactory : (Scope, ParametersHolder) -> UserInputRepositoryContract {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserInputRepositoryContract {
        return scope.get<UserInputRepository2>() as UserInputRepositoryContract
    }
}
