/*
 * Supplies an ApiEnvRepository to Koin: the provider ignores its parameters and builds a new
 * repository each call from the Application held by the Koin scope.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.ApiEnvRepository

import kotlin.jvm.functions.Function2

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("unused")
internal object ApiEnvRepositoryProvider : 
    Function2<Scope, ParametersHolder, ApiEnvRepository> {
    override fun invoke(
        guessScope: Scope,
        guessParameters: ParametersHolder
    ) = ApiEnvRepository(
        guessScope.androidApplication(),
    )
}
