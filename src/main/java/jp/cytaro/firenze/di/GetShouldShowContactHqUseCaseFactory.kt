/*
 * Supplies Koin with a constructor call for GetShouldShowContactHqUseCase, resolving the auth
 * repository and the member repository contract from the given scope by type; each invoke yields a
 * new use case instance.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.home.usecase.GetShouldShowContactHqUseCase
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.MemberRepositoryContract

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetShouldShowContactHqUseCaseFactory : Function2<Scope, ParametersHolder, GetShouldShowContactHqUseCase> {
    override fun invoke(
        factory: Scope,
        parameterHolder: ParametersHolder,
    ): GetShouldShowContactHqUseCase = GetShouldShowContactHqUseCase(
        factory.get<AuthRepository>(),
        factory.get<MemberRepositoryContract>()
    )
}
