/*
 * Koin factory function for GetShopListUseCase, which needs six repositories covering config,
 * auth, authority, shop, member and role data. invoke pulls each one from the supplied scope by
 * type and hands them to the constructor in its declaration order.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.home.usecase.GetShopListUseCase
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.AuthorityRepositoryContract
import jp.cytaro.firenze.repository.ConfigRepository
import jp.cytaro.firenze.repository.MemberRepositoryContract
import jp.cytaro.firenze.repository.RoleRepository
import jp.cytaro.firenze.repository.ShopRepositoryContract

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetShopListUseCaseFactory : Function2<Scope, ParametersHolder, GetShopListUseCase> {
    /**
     * Nothing from parameterHolder is used; every dependency comes from the scope.
     */
    override fun invoke(
        factory: Scope,
        parameterHolder: ParametersHolder,
    ): GetShopListUseCase = GetShopListUseCase(
        factory.get<ConfigRepository>(),
        factory.get<AuthRepository>(),
        factory.get<AuthorityRepositoryContract>(),
        factory.get<ShopRepositoryContract>(),
        factory.get<MemberRepositoryContract>(),
        factory.get<RoleRepository>()
    )
}
