/*
 * Constructs GetIntentFromPayloadUseCase with a single dependency. Its type is inferred from the
 * constructor parameter and resolved from the Koin scope.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.fcm.usecase.GetIntentFromPayloadUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetIntentFromPayloadUseCaseDefinition :
    (Scope, ParametersHolder) -> GetIntentFromPayloadUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): GetIntentFromPayloadUseCase {
        return GetIntentFromPayloadUseCase(
            scope.get(),
        )
    }
}
