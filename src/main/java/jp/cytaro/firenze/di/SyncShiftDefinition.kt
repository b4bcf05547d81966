/*
 * Gives Koin a SyncShiftUseCase whose single dependency is resolved from the scope.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.usecase.SyncShiftUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * SyncShiftUseCaseの定義
 *
 */
internal object SyncShiftDefinition : Function2<Scope, ParametersHolder, SyncShiftUseCase> {
    override fun invoke(factory: Scope, it: ParametersHolder): SyncShiftUseCase {
        // The holder argument is ignored, and get() takes its type from the constructor parameter.
        return SyncShiftUseCase(
            factory.get()
        )
    }
}
