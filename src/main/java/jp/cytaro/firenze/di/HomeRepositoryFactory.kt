/*
 * Koin factory that assembles a HomeRepository from the HomeApi and AuthenticationDAO registered
 * in the scope, ignoring injection parameters.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.dao.AuthenticationDAO
import jp.cytaro.firenze.home.repositry.HomeRepository
import jp.cytaro.firenze.home.repositry.api.HomeApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomeRepositoryFactory : Function2<Scope, ParametersHolder, HomeRepository> {
    override fun invoke(scope: Scope, it: ParametersHolder) = HomeRepository(
            scope.get<HomeApi>(),
            scope.get<AuthenticationDAO>()
    )
}
