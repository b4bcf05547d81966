package jp.cytaro.firenze.di

import jp.cytaro.firenze.openapi.authority.DefaultApi
import jp.cytaro.firenze.repository.ApiEnvRepository

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the authority DefaultApi from ApiEnvRepository, so it uses whichever API environment that
 * repository reports.
 */
@Suppress("unused")
internal object AuthorityDefaultApiProvider : 
    Function2<Scope, ParametersHolder, DefaultApi> {
    override fun invoke(
        guessScope: Scope, 
        guessParameters: ParametersHolder
    ) = initAuthorityDefaultApi(guessScope.get<ApiEnvRepository>())
}
