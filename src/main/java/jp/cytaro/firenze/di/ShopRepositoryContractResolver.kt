/*
 * Resolves the shop repository contract to the ShopRepository bound in Koin, so callers of either
 * type get an instance from that single binding.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.ShopRepository
import jp.cytaro.firenze.repository.ShopRepositoryContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ShopRepositoryContractResolver: (Scope, ParametersHolder) -> ShopRepositoryContract {
	/**登録済みのShopRepositoryを契約型として返す*/
	override fun invoke(scope: Scope, params: ParametersHolder): ShopRepositoryContract = scope.get<ShopRepository>()
}
