/*
 * Koin factory that builds a NewAuthorityShopListRepository from an AuthenticationDAO and a
 * NewAuthorityShopListDAOContract, both resolved from the scope it receives.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.dao.AuthenticationDAO
import jp.cytaro.firenze.dao.NewAuthorityShopListDAOContract
import jp.cytaro.firenze.repository.NewAuthorityShopListRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthorityRepositoryContractFactory : Function2<Scope, ParametersHolder, NewAuthorityShopListRepository> {
    override fun invoke(scope: Scope, it: ParametersHolder): NewAuthorityShopListRepository {
        // Both dependencies must already be registered with Koin, or scope.get throws when this
        // factory runs; injection parameters are unused.
        return NewAuthorityShopListRepository(
                scope.get<AuthenticationDAO>(),
                scope.get<NewAuthorityShopListDAOContract>()
        )
    }

}
