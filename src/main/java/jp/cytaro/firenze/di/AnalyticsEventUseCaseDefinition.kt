/*
 * Builds the AnalyticsEventUseCase for Koin. Its auth, log and config repositories are resolved
 * from the scope, and its identifier is whatever scope.getUniqueID() returns.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.common.AnalyticsEventUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnalyticsEventUseCaseDefinition : (Scope, ParametersHolder) -> AnalyticsEventUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): AnalyticsEventUseCase {
        // Named arguments bind each resolved value to its parameter, so these lines can be
        // reordered safely.
        return AnalyticsEventUseCase(
            uniqueID = scope.getUniqueID(),
            authRepository = scope.get(),
            logRepository = scope.get(),
            configRepository = scope.get(),
        )
    }
}
