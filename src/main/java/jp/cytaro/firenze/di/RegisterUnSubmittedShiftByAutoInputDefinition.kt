/*
 * Builds RegisterUnSubmittedShiftByAutoInputUseCase for Koin from a repository and two use cases.
 * All three are taken from the scope, so each one must be registered.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.usecase.RegisterUnSubmittedShiftByAutoInputUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * RegisterUnSubmittedShiftByAutoInputUseCase定義
 *
 */
internal object RegisterUnSubmittedShiftByAutoInputDefinition : Function2<Scope, ParametersHolder, RegisterUnSubmittedShiftByAutoInputUseCase> {
    override fun invoke(factory: Scope, it: ParametersHolder): RegisterUnSubmittedShiftByAutoInputUseCase {
        // The named arguments set the type each get() resolves. The ParametersHolder is ignored,
        // so callers supply nothing.
        return RegisterUnSubmittedShiftByAutoInputUseCase(
            shiftRepository = factory.get(),
            getAutoInputAvailableShiftUseCase = factory.get(),
            registerUnSubmittedShiftUseCase = factory.get()
        )
    }
}
