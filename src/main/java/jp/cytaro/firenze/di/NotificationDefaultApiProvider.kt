package jp.cytaro.firenze.di

import jp.cytaro.firenze.openapi.notification.apis.DefaultApi
import jp.cytaro.firenze.repository.ApiEnvRepository

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The notification DefaultApi is configured from ApiEnvRepository and the stub server flag, which
 * the registration passes as its only parameter.
 */
@Suppress("unused")
internal object NotificationDefaultApiProvider : 
    Function2<Scope, ParametersHolder, DefaultApi> {
    override fun invoke(
        guessScope: Scope,
        guessParameters: ParametersHolder
    ) = initNotificationDefaultApi(guessScope.get<ApiEnvRepository>(), guessParameters.get<Boolean>())
}
