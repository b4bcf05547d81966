/*
 * Koin factory that exposes whatever LogRepository the scope resolves under LogRepositoryContract,
 * so no second repository is constructed here.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.LogRepository
import jp.cytaro.firenze.repository.LogRepositoryContract

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LogRepositoryContractFactory : (Scope, ParametersHolder) -> LogRepositoryContract {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LogRepositoryContract {
        return scope.get<LogRepository>() as LogRepositoryContract
    }
}
