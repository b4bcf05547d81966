/*
 * Koin definition for StoreSubmitRequestCommentUseCase, built only from the user input repository
 * contract resolved from the scope, the same type that GetSubmitRequestCommentUseCaseFactory
 * requests.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.entities.UserInputRepositoryContract
import jp.cytaro.firenze.shift.usecase.StoreSubmitRequestCommentUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object StoreSubmitRequestCommentUseCaseFactory : Function2<Scope, ParametersHolder, StoreSubmitRequestCommentUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): StoreSubmitRequestCommentUseCase = StoreSubmitRequestCommentUseCase(
        scope.get<UserInputRepositoryContract>(),
    )
}
