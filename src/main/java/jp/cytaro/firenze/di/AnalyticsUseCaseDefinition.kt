package jp.cytaro.firenze.di

import jp.cytaro.firenze.analytics.AnalyticsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Analytics UseCase 構築定義
 */
internal val AnalyticsUseCaseDefinition = { scope: Scope, _: ParametersHolder ->
    AnalyticsUseCase(
        scope.get()
    )
}
