package jp.cytaro.firenze.di

import jp.cytaro.firenze.home.repositry.api.HomeApi
import jp.cytaro.firenze.repository.ApiEnvRepository

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * HomeApi is initialised from ApiEnvRepository so its settings follow the current API environment.
 */
@Suppress("unused")
internal object HomeApiProvider :
    Function2<Scope, ParametersHolder, HomeApi> {
    override fun invoke(
        guessScope: Scope,
        guessParameters: ParametersHolder
    ) = initHomeDefaultApi(guessScope.get<ApiEnvRepository>())
}
