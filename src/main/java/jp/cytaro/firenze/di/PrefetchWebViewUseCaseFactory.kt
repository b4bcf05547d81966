/*
 * Koin definition function that constructs a new PrefetchWebViewUseCase on each call; its
 * constructor takes no arguments, so no scope lookups happen.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.home.usecase.PrefetchWebViewUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PrefetchWebViewUseCaseFactory: Function2<Scope, ParametersHolder, PrefetchWebViewUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PrefetchWebViewUseCase {
        return PrefetchWebViewUseCase()
    }
}
