/*
 * Builds DeleteAutoInputSettingUseCase for Koin, taking both repositories from the scope that
 * resolves it.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.usecase.DeleteAutoInputSettingUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * DeleteAutoInputSettingUseCase定義
 **/
internal object DeleteAutoInputSettingDefinition : Function2<Scope, ParametersHolder, DeleteAutoInputSettingUseCase> {
    /**
     * Each get() takes its type from the named constructor parameter it fills. The
     * ParametersHolder is never read, so callers pass no parameters.
     */
    override fun invoke(factory: Scope, it: ParametersHolder): DeleteAutoInputSettingUseCase {
        return DeleteAutoInputSettingUseCase(
            authRepository = factory.get(),
            configRepository = factory.get(),
        )
    }
}
