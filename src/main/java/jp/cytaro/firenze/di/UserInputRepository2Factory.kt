/*
 * Koin factory building UserInputRepository2 from the scope's UserInputDAO and AuthenticationDAO,
 * in constructor order.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.dao.AuthenticationDAO
import jp.cytaro.firenze.dao.UserInputDAO
import jp.cytaro.firenze.entities.UserInputRepository2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserInputRepository2Factory : (Scope, ParametersHolder) -> UserInputRepository2 {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserInputRepository2 {
        return UserInputRepository2(
            scope.get<UserInputDAO>(),
            scope.get<AuthenticationDAO>()
        )
    }
}
