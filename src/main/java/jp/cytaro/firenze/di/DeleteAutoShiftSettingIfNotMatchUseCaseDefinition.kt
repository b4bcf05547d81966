/*
 * Builds a DeleteAutoShiftSettingIfNotMatchUseCase for Koin, taking both of its collaborators from
 * the scope; the parameter holder goes unused.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.usecase.DeleteAutoShiftSettingIfNotMatchUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DeleteAutoShiftSettingIfNotMatchUseCaseDefinition: Function2<Scope, ParametersHolder, DeleteAutoShiftSettingIfNotMatchUseCase> {
    /**
     * Both get() calls resolve by the expected parameter type, and an unregistered type makes
     * creation throw.
     */
    override fun invoke(factory: Scope, it: ParametersHolder): DeleteAutoShiftSettingIfNotMatchUseCase =
        DeleteAutoShiftSettingIfNotMatchUseCase(
            getAutoInputConfigUseCase = factory.get(),
            registerAutoInputSettingUseCase = factory.get(),
        )
}
