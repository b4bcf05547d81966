/*
 * Builds RegisterAutoInputSettingUseCase for Koin, taking both repositories from the scope that
 * resolves it.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.usecase.RegisterAutoInputSettingUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * RegisterAutoInputSettingUseCase定義
 **/
internal object RegisterAutoInputSettingDefinition : Function2<Scope, ParametersHolder, RegisterAutoInputSettingUseCase> {
    /**
     * Each get() takes its type from its named parameter. The ParametersHolder goes unused, so
     * nothing has to be passed at resolution.
     */
    override fun invoke(factory: Scope, it: ParametersHolder): RegisterAutoInputSettingUseCase {
        return RegisterAutoInputSettingUseCase(
            authRepository = factory.get(),
            configRepository = factory.get(),
        )
    }
}
