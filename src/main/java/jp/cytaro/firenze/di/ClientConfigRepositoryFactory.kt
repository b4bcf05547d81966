/*
 * Koin factory that answers requests for ClientConfigRepository with a new
 * FBClientConfigRepository on every call, reading nothing from the scope or parameters.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.ClientConfigRepository
import jp.cytaro.firenze.repository.firebase.FBClientConfigRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ClientConfigRepositoryFactory : (Scope, ParametersHolder) -> ClientConfigRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ClientConfigRepository {
        return FBClientConfigRepository() as ClientConfigRepository
    }
}
