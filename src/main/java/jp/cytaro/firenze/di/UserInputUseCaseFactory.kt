/*
 * Koin definition function that builds a UserInputUseCase around the UserInputDAO bound in the
 * calling scope; this use case takes the DAO directly rather than a repository.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.dao.UserInputDAO
import jp.cytaro.firenze.talk.talk_room.UserInputUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UserInputUseCaseFactory: Function2<Scope, ParametersHolder, UserInputUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserInputUseCase {
        return UserInputUseCase(
            userInputDAO = scope.get<UserInputDAO>()
        )
    }
}
