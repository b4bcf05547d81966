/*
 * Creates a RunExceptionNotificationUseCase with no constructor arguments. The scope and the
 * parameters holder are ignored, and each invocation constructs a new instance.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.fcm.usecase.RunExceptionNotificationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RunExceptionNotificationUseCaseDefinition :
    (Scope, ParametersHolder) -> RunExceptionNotificationUseCase {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): RunExceptionNotificationUseCase {
        return RunExceptionNotificationUseCase()
    }
}
