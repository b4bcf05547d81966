/*
 * Koin definition that builds GetShopDetailUseCase from the auth repository and the shop
 * repository contract. They are passed in that order to match the constructor's positional
 * parameters.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.ShopRepositoryContract
import jp.cytaro.firenze.shift.usecase.GetShopDetailUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetShopDetailUseCaseFactory : Function2<Scope, ParametersHolder, GetShopDetailUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): GetShopDetailUseCase = GetShopDetailUseCase(
        scope.get<AuthRepository>(), 
        scope.get<ShopRepositoryContract>(), 
    )
}
