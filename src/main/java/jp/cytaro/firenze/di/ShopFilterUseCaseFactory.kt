/*
 * Koin factory for the vacancy shop filter's ShopFilterUseCase, handing it auth, shop, member and
 * config repositories looked up in the scope.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.ConfigRepositoryContract
import jp.cytaro.firenze.repository.MemberRepositoryContract
import jp.cytaro.firenze.repository.ShopRepositoryContract
import jp.cytaro.firenze.shift.feature.vacancy.filter.ShopFilterUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShopFilterUseCaseFactory : Function2<Scope, ParametersHolder, ShopFilterUseCase> {
    /**
     * Each repository is requested by its contract type except AuthRepository, which is requested
     * as a concrete class, so all four must be registered under exactly these types.
     */
    override fun invoke(scope: Scope, it: ParametersHolder) = ShopFilterUseCase(
        scope.get<AuthRepository>(),
        scope.get<ShopRepositoryContract>(),
        scope.get<MemberRepositoryContract>(),
        scope.get<ConfigRepositoryContract>()
    )
}
