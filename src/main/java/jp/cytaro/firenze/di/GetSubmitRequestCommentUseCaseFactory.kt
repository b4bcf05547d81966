/*
 * Koin definition that builds GetSubmitRequestCommentUseCase from the shift repository contract
 * and the user input repository contract. StoreSubmitRequestCommentUseCaseFactory requests the
 * same user input type, so both resolve whatever binding the scope holds for it.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.entities.UserInputRepositoryContract
import jp.cytaro.firenze.shift.repository.ShiftRepositoryContract
import jp.cytaro.firenze.shift.usecase.GetSubmitRequestCommentUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetSubmitRequestCommentUseCaseFactory : Function2<Scope, ParametersHolder, GetSubmitRequestCommentUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): GetSubmitRequestCommentUseCase = GetSubmitRequestCommentUseCase(
        scope.get<ShiftRepositoryContract>(), 
        scope.get<UserInputRepositoryContract>(), 
    )
}
