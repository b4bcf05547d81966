/*
 * Koin factory that builds UserRepository3 from the scope's getUniqueID result plus user and
 * authentication servers resolved from the scope by type.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.UserRepository3
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserRepository3Factory : (Scope, ParametersHolder) -> UserRepository3 {
    override fun invoke(scope: Scope, params: ParametersHolder): UserRepository3 = UserRepository3(
        uniqueID = scope.getUniqueID(),
        userServer = scope.get(),
        authenticationServer = scope.get(),
    )
}
