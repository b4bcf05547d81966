/*
 * Koin definition lambda that assembles SetReactionUseCase from the scope's AuthRepository and
 * TalkRoomRepository, ignoring the parameters.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.talk.talk_room.repository.TalkRoomRepository
import jp.cytaro.firenze.talk.talk_room.usecase.SetReactionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The lookup asks for the TalkRoomRepository type itself, so a definition bound to that type must
 * exist in the scope.
 */
val ValvaTorDIModuleKtTalkRoom4: Function2<Scope, ParametersHolder, SetReactionUseCase> = { scope, _ ->
    SetReactionUseCase(
        scope.get<AuthRepository>(),
        scope.get<TalkRoomRepository>()
    )
}
