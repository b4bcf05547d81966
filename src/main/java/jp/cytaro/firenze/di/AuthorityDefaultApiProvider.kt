package jp.cytaro.firenze.di

import jp.cytaro.firenze.openapi.authority.DefaultApi
import jp.cytaro.firenze.repository.ApiEnvRepository

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the authority DefaultApi from ApiEnvRepository and the stub server flag, which the
 * registration passes as its only parameter.
 */
@Suppress("unused")
internal object AuthorityDefaultApiProvider : 
    Function2<Scope, ParametersHolder, DefaultApi> {
    override fun invoke(
        guessScope: Scope, 
        guessParameters: ParametersHolder
    ) = initAuthorityDefaultApi(guessScope.get<ApiEnvRepository>(), guessParameters.get<Boolean>())
}
