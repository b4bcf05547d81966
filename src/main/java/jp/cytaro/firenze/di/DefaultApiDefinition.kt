package jp.cytaro.firenze.di

import jp.cytaro.firenze.openapi.user.apis.DefaultApi
import jp.cytaro.firenze.repository.ApiEnvRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * [DefaultApi]
 */
internal val DefaultApiDefinition = { scope: Scope, _: ParametersHolder ->
    initUserDefaultApi(scope.get<ApiEnvRepository>())
}
