package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.NotificationHistoryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves both DAOs from the scope; resolution fails at creation if either has no definition
 * there.
 */
object NotificationHistoryRepositoryFactory: BeanDefinition<NotificationHistoryRepository> {
	override fun invoke(scope: Scope, params: ParametersHolder): NotificationHistoryRepository =
		NotificationHistoryRepository(
            authenticationDAO = scope.get(),
            notificationHistoryServerDAO = scope.get(),
        )
}
