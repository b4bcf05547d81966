package jp.cytaro.firenze.di

import jp.cytaro.firenze.openapi.user.apis.DefaultApi
import jp.cytaro.firenze.repository.ApiEnvRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * [DefaultApi]; the stub server flag is the registration's only parameter.
 */
internal val DefaultApiDefinition = { scope: Scope, parameters: ParametersHolder ->
    initUserDefaultApi(scope.get<ApiEnvRepository>(), parameters.get<Boolean>())
}
