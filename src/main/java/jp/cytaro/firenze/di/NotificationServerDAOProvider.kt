/*
 * Creates a NotificationServerDAO from the notification DefaultApi found in the Koin scope,
 * without reading parameters.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.dao.NotificationServerDAO
import jp.cytaro.firenze.openapi.notification.apis.DefaultApi

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("unused")
internal object NotificationServerDAOProvider :
    Function2<Scope, ParametersHolder, NotificationServerDAO> {
    /**
     * Resolution fails unless a definition for openapi.notification.apis.DefaultApi is registered
     * in scope.
     */
    override fun invoke(
        guessScope: Scope,
        guessParameters: ParametersHolder
    ) = NotificationServerDAO(
        guessScope.get<DefaultApi>()
    )
}
