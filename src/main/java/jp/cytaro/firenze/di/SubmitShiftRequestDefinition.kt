/*
 * Builds SubmitShiftRequestUseCase for Koin from two dependencies resolved in the scope.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.usecase.SubmitShiftRequestUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * SubmitShiftRequestUseCase定義
 *
 */
internal object SubmitShiftRequestDefinition : Function2<Scope, ParametersHolder, SubmitShiftRequestUseCase> {
    override fun invoke(factory: Scope, it: ParametersHolder): SubmitShiftRequestUseCase {
        // These get() calls are positional, so each one is typed by the constructor parameter in
        // the same position. The holder is not read.
        return SubmitShiftRequestUseCase(
            factory.get(),
            factory.get()
        )
    }
}
