/*
 * Creates a TalkRoomListRepositoryImpl with no arguments each time Koin runs this definition.
 * Neither the scope nor the caller's parameters are read.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.talk.list.repository.TalkRoomListRepositoryImpl

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TalkRoomListRepositoryDefinition : Function2<Scope, ParametersHolder, TalkRoomListRepositoryImpl> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): TalkRoomListRepositoryImpl {
        return TalkRoomListRepositoryImpl()
    }
}
