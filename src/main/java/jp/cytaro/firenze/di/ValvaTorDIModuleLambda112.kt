/*
 * Gives Koin the RemoteConfigPollingManager already held by the given ConfigInitializer instead of
 * constructing one. The property is read when Koin calls invoke.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.dao.RemoteConfigPollingManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ValvaTorDIModuleLambda112(private val configInitializer: ConfigInitializer) : Function2<Scope, ParametersHolder, RemoteConfigPollingManager> {
    override fun invoke(
        single: Scope,
        parametersHolder: ParametersHolder,
    ): RemoteConfigPollingManager = configInitializer.remoteConfigPollingManager
}
