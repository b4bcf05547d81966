/*
 * Serves Koin the AuthenticationDAO exposed by the ConfigInitializer passed to the constructor.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.dao.AuthenticationDAO
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * AuthenticationDAO DI definition
 */
internal class AuthenticationDAODefinition(private val configInitializer: ConfigInitializer) :
    (Scope, ParametersHolder) -> AuthenticationDAO {
    /**
     * Scope and parameters go unused; each resolution reads configInitializer.authenticationDAO
     * again.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthenticationDAO =
        configInitializer.authenticationDAO
}
