/*
 * Constructs FcmUseCase from five dependencies resolved positionally. The argument order matters,
 * because each scope.get() takes its type from the parameter in that slot.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.fcm.FcmUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FcmUseCaseDefinition : (Scope, ParametersHolder) -> FcmUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): FcmUseCase {
        return FcmUseCase(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
