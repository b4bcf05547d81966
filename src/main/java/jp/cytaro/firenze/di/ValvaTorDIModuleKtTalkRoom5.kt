/*
 * Koin definition lambda that resolves the auth, talk-room member and user repositories from the
 * scope and builds GetTalkRoomMemberUseCase from them.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.TalkRoomMemberRepository
import jp.cytaro.firenze.repository.UserRepositoryContract
import jp.cytaro.firenze.talk.talk_room.usecase.GetTalkRoomMemberUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ValvaTorDIModuleKtTalkRoom5: Function2<Scope, ParametersHolder, GetTalkRoomMemberUseCase> = { scope, _ ->
    val authRepository = scope.get<AuthRepository>()
    val talkRoomMemberRepository = scope.get<TalkRoomMemberRepository>()
    val userRepository = scope.get<UserRepositoryContract>()
    GetTalkRoomMemberUseCase(
        userRepository,
        authRepository,
        talkRoomMemberRepository
    )
}
