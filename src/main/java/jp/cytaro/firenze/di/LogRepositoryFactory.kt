/*
 * Koin factory that builds a new LogRepository around the AuthenticationDAO resolved from the
 * scope.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.dao.AuthenticationDAO
import jp.cytaro.firenze.repository.LogRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LogRepositoryFactory : (Scope, ParametersHolder) -> LogRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LogRepository {
        return LogRepository(scope.get<AuthenticationDAO>())
    }
}
