/*
 * Resolves the user repository contract to the UserRepository3 binding, so both types draw on the
 * one definition registered for UserRepository3.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.UserRepository3
import jp.cytaro.firenze.repository.UserRepositoryContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserRepositoryContractResolver: (Scope, ParametersHolder) -> UserRepositoryContract {
    /**登録済みのUserRepository3を契約型として返す*/
    override fun invoke(scope: Scope, params: ParametersHolder): UserRepositoryContract = scope.get<UserRepository3>()
}
