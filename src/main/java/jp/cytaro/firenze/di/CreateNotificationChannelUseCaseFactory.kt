/*
 * Koin definition function that constructs a new CreateNotificationChannelUseCase on each call;
 * its constructor takes no arguments, so nothing is resolved from the scope.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.fcm.usecase.CreateNotificationChannelUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreateNotificationChannelUseCaseFactory: Function2<Scope, ParametersHolder, CreateNotificationChannelUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CreateNotificationChannelUseCase {
        return CreateNotificationChannelUseCase()
    }
}
