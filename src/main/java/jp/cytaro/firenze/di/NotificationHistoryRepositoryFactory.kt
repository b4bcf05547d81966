/*
 * Koin factory that builds a NotificationHistoryRepository, resolving its auth and server
 * arguments from the scope by the types its constructor declares.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.NotificationHistoryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NotificationHistoryRepositoryFactory: (Scope, ParametersHolder) -> NotificationHistoryRepository {
	override fun invoke(scope: Scope, params: ParametersHolder): NotificationHistoryRepository =
		NotificationHistoryRepository(
            auth = scope.get(),
            server = scope.get(),
        )
}
