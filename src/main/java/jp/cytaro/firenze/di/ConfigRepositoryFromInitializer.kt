/*
 * Koin factory that hands out the config repository held by the given initializer, exposed as the
 * concrete ConfigRepository type.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.ConfigRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ConfigRepositoryFromInitializer(private val configInitializer: ConfigInitializer) : (Scope, ParametersHolder) -> ConfigRepository {
    /**
     * The cast fails at runtime unless the initializer's repository is a ConfigRepository.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ConfigRepository = configInitializer.configRepository as ConfigRepository
}
