/*
 * Koin definition for GetShouldShowShiftUseCase that resolves the auth, user and member
 * repositories by type and constructs the use case.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.home.usecase.GetShouldShowShiftUseCase
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.MemberRepositoryContract
import jp.cytaro.firenze.repository.UserRepositoryContract

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetShouldShowShiftUseCaseFactory : Function2<Scope, ParametersHolder, GetShouldShowShiftUseCase> {
    /**
     * If any of the three types has no definition in the scope, Koin's get throws and no instance
     * is built.
     */
    override fun invoke(
        factory: Scope,
        parameterHolder: ParametersHolder,
    ): GetShouldShowShiftUseCase = GetShouldShowShiftUseCase(
        factory.get<AuthRepository>(),
        factory.get<UserRepositoryContract>(),
        factory.get<MemberRepositoryContract>()
    )
}
