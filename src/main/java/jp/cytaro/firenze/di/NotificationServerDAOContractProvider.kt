/*
 * Serves NotificationServerDAOContract requests with the instance produced by the
 * NotificationServerDAO definition.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.dao.NotificationServerDAO
import jp.cytaro.firenze.dao.NotificationServerDAOContract

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("unused")
internal object NotificationServerDAOContractProvider : 
    Function2<Scope, ParametersHolder, NotificationServerDAOContract> {
    /**
     * No parameters are read; if the DAO does not implement the contract, the cast throws
     * ClassCastException.
     */
    override fun invoke(
        guessScope: Scope,
        guessParameters: ParametersHolder
    ) = guessScope.get<NotificationServerDAO>() as NotificationServerDAOContract
}
