/*
 * Koin definition function building a GetUserUseCase from two repositories bound in the calling
 * scope.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.home.usecase.GetUserUseCase
import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.UserRepositoryContract

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetUserUseCaseFactory: Function2<Scope, ParametersHolder, GetUserUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetUserUseCase {
        // Named arguments are evaluated in source order, so a missing AuthRepository binding makes
        // Koin throw before the user repository is looked up.
        return GetUserUseCase(
            authRepository = scope.get<AuthRepository>(),
            userRepositoryContract = scope.get<UserRepositoryContract>()
        )
    }
}
