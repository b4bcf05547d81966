/*
 * Builds HomeUseCase from six repositories, each looked up by type in the scope Koin passes in.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.home.HomeUseCase
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.CompanyRepository
import jp.cytaro.firenze.repository.ConfigRepository
import jp.cytaro.firenze.repository.MemberRepositoryContract
import jp.cytaro.firenze.repository.ShopRepositoryContract
import jp.cytaro.firenze.repository.UserRepositoryContract

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HomeUseCaseFactory : Function2<Scope, ParametersHolder, HomeUseCase> {
    /**
     * Argument order is fixed by HomeUseCase's constructor: auth, user, company, member, config,
     * shop. Resolution happens per call, so each invoke makes a new HomeUseCase.
     */
    override fun invoke(
        factory: Scope,
        parameterHolder: ParametersHolder
    ): HomeUseCase = HomeUseCase(
        factory.get<AuthRepository>(),
        factory.get<UserRepositoryContract>(),
        factory.get<CompanyRepository>(),
        factory.get<MemberRepositoryContract>(),
        factory.get<ConfigRepository>(),
        factory.get<ShopRepositoryContract>()
    )
}
