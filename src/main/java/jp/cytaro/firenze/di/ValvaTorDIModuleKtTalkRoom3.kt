/*
 * Koin definition lambda that builds GetTalkRoomListUseCase from the scope's AuthRepository and
 * TalkRoomListRepository, ignoring the parameters.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.talk.list.repository.TalkRoomListRepository
import jp.cytaro.firenze.talk.list.usecase.GetTalkRoomListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Both lookups throw if no definition for that type is reachable.
 */
val ValvaTorDIModuleKtTalkRoom3: Function2<Scope, ParametersHolder, GetTalkRoomListUseCase> = { scope, _ ->
    GetTalkRoomListUseCase(
        scope.get<AuthRepository>(),
        scope.get<TalkRoomListRepository>()
    )
}
