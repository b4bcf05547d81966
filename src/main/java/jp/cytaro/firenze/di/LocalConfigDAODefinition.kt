package jp.cytaro.firenze.di

import jp.cytaro.firenze.dao.LocalConfigDAO
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * LocalConfigDAO DI definition
 */
internal class LocalConfigDAODefinition(private val configInitializer: ConfigInitializer) :
    (Scope, ParametersHolder) -> LocalConfigDAO {
    /**
     * Scope and parameters go unused; the returned LocalConfigDAO is whatever
     * configInitializer.localConfigDAO yields.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): LocalConfigDAO =
        configInitializer.localConfigDAO
}
