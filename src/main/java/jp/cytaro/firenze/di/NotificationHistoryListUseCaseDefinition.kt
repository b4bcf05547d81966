/*
 * Constructs NotificationHistoryListUseCase from six positional dependencies. Each scope.get()
 * infers its type from the constructor parameter in the same position.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.notice.list.NotificationHistoryListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NotificationHistoryListUseCaseDefinition : (Scope, ParametersHolder) -> NotificationHistoryListUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): NotificationHistoryListUseCase {
        return NotificationHistoryListUseCase(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
