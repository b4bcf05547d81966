/*
 * Definition function that constructs a TalkRoomMemberRepository with no dependencies, ignoring
 * the Koin scope and the parameters it receives.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.TalkRoomMemberRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ValvaTorDIModuleKtTalkRoom20 : Function2<Scope, ParametersHolder, TalkRoomMemberRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): TalkRoomMemberRepository {
        return TalkRoomMemberRepository()
    }
}
