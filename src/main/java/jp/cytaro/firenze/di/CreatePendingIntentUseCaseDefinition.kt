/*
 * Creates a CreatePendingIntentUseCase that takes no dependencies. The scope and parameters go
 * unused, and each invocation constructs a new instance.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.fcm.usecase.CreatePendingIntentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreatePendingIntentUseCaseDefinition :
    (Scope, ParametersHolder) -> CreatePendingIntentUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): CreatePendingIntentUseCase {
        return CreatePendingIntentUseCase()
    }
}
