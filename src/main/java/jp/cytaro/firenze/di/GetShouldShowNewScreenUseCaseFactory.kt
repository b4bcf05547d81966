/*
 * Wires GetShouldShowNewScreenUseCase for Koin by fetching ClientConfigRepository and
 * AuthRepository, in that order, from the scope handed to invoke, matching the order the
 * constructor takes them; injection parameters are unused.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.home.usecase.GetShouldShowNewScreenUseCase
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.ClientConfigRepository

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetShouldShowNewScreenUseCaseFactory : Function2<Scope, ParametersHolder, GetShouldShowNewScreenUseCase> {
    override fun invoke(
        factory: Scope,
        parameterHolder: ParametersHolder,
    ): GetShouldShowNewScreenUseCase = GetShouldShowNewScreenUseCase(
        factory.get<ClientConfigRepository>(),
        factory.get<AuthRepository>()
    )
}
