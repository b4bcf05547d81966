/*
 * Koin factory returning a new ShopRepository with no arguments per call, using neither the scope
 * nor the parameters.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.ShopRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ShopRepositoryFactory : (Scope, ParametersHolder) -> ShopRepository {
	override fun invoke(scope: Scope, params: ParametersHolder): ShopRepository =
		ShopRepository()
}
