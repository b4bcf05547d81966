/*
 * Lets consumers request NewAuthorityShopListDAOContract and receive the instance the
 * NewAuthorityShopListDAO definition yields.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.dao.NewAuthorityShopListDAO
import jp.cytaro.firenze.dao.NewAuthorityShopListDAOContract

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("unused")
internal object NewAuthorityShopListDAOContractProvider : 
    Function2<Scope, ParametersHolder, NewAuthorityShopListDAOContract> {
    /**
     * Parameters are unused; the cast throws ClassCastException if the resolved DAO is not a
     * contract.
     */
    override fun invoke(
        guessScope: Scope,
        guessParameters: ParametersHolder
    ) = guessScope.get<NewAuthorityShopListDAO>() as NewAuthorityShopListDAOContract
}
