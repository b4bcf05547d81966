/*
 * Builds a NewAuthorityShopListDAO over the authority DefaultApi from the scope, ignoring
 * parameters.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.dao.NewAuthorityShopListDAO
import jp.cytaro.firenze.openapi.authority.DefaultApi

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("unused")
internal object NewAuthorityShopListDAOProvider : 
    Function2<Scope, ParametersHolder, NewAuthorityShopListDAO> {
    /**
     * The authority DefaultApi is resolved by its own class, distinct from the notification and
     * shift DefaultApi types.
     */
    override fun invoke(
        guessScope: Scope,
        guessParameters: ParametersHolder
    ) = NewAuthorityShopListDAO(
        guessScope.get<DefaultApi>(),
    )
}
