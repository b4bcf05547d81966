/*
 * Builds GetAutoInputShiftRequestUseCase for Koin from two other use cases taken from the scope,
 * so both must also be registered with Koin.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.usecase.GetAutoInputShiftRequestUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * GetAutoInputShiftRequestUseCase定義
 *
 */
internal object GetAutoInputShiftRequestDefinition : Function2<Scope, ParametersHolder, GetAutoInputShiftRequestUseCase> {
    /**
     * The ParametersHolder is ignored. Each get() resolves the type of the named argument it
     * fills.
     */
    override fun invoke(factory: Scope, it: ParametersHolder): GetAutoInputShiftRequestUseCase {
        return GetAutoInputShiftRequestUseCase(
            getShiftListUseCase = factory.get(),
            getAutoInputConfigUseCase = factory.get(),
        )
    }
}
