/*
 * Maps the contract type onto the concrete ConfigRepository already bound in Koin, so both types
 * resolve to the instance that one binding yields.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.ConfigRepository
import jp.cytaro.firenze.repository.ConfigRepositoryContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConfigRepositoryContractResolver: (Scope, ParametersHolder) -> ConfigRepositoryContract {
	/**登録済みのConfigRepositoryを契約型として返す*/
	override fun invoke(scope: Scope, params: ParametersHolder): ConfigRepositoryContract = scope.get<ConfigRepository>()
}
