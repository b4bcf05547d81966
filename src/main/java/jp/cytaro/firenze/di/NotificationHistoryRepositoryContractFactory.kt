/*
 * Koin factory that exposes the scope's NotificationHistoryRepository as
 * NotificationHistoryRepositoryContract. Both types share one object, and its lifetime follows the
 * repository's own binding.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.NotificationHistoryRepository
import jp.cytaro.firenze.repository.NotificationHistoryRepositoryContract

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NotificationHistoryRepositoryContractFactory : (Scope, ParametersHolder) -> NotificationHistoryRepositoryContract {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NotificationHistoryRepositoryContract {
        return scope.get<NotificationHistoryRepository>() as NotificationHistoryRepositoryContract
    }
}
