/*
 * Creates a new TalkRoomContextMenuUseCase on each call, using neither the scope nor the
 * parameters, since its constructor takes no arguments.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.talk.talk_room.TalkRoomContextMenuUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TalkRoomContextMenuUseCaseDefinition :
    Function2<Scope, ParametersHolder, TalkRoomContextMenuUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): TalkRoomContextMenuUseCase {
        return TalkRoomContextMenuUseCase()
    }
}
