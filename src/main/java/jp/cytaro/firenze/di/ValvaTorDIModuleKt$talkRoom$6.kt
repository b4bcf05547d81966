/*
 * Koin definition that builds FetchNotExistMemberByUserIdUseCase from the scope's AuthRepository
 * and UserRepositoryContract, ignoring any passed parameters.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.UserRepositoryContract
import jp.cytaro.firenze.talk.talk_room.usecase.FetchNotExistMemberByUserIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TalkRoomFetchNotExistMemberDefinition
    : Function2<Scope, ParametersHolder, FetchNotExistMemberByUserIdUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): FetchNotExistMemberByUserIdUseCase {
        // Both lookups throw if the scope has no matching definition.
        val authRepository = scope.get<AuthRepository>()
        val userRepository = scope.get<UserRepositoryContract>()
        // Arguments are positional: the user repository goes first, then the auth repository.
        return FetchNotExistMemberByUserIdUseCase(userRepository, authRepository)
    }
}
