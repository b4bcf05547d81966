/*
 * Koin definition lambda that ignores both the scope and the parameters, and builds a new
 * TalkRoomRepositoryImpl each time it is invoked.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.talk.talk_room.repository.TalkRoomRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ValvaTorDIModuleKtTalkRoom2: Function2<Scope, ParametersHolder, TalkRoomRepositoryImpl> = { _, _ ->
    TalkRoomRepositoryImpl()
}
