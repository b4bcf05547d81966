package jp.cytaro.firenze.di

import jp.cytaro.firenze.home.repositry.api.HomeApi
import jp.cytaro.firenze.repository.ApiEnvRepository

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * HomeApi is initialised from ApiEnvRepository and the stub server flag, which the registration
 * passes as its only parameter.
 */
@Suppress("unused")
internal object HomeApiProvider :
    Function2<Scope, ParametersHolder, HomeApi> {
    override fun invoke(
        guessScope: Scope,
        guessParameters: ParametersHolder
    ) = initHomeDefaultApi(guessScope.get<ApiEnvRepository>(), guessParameters.get<Boolean>())
}
