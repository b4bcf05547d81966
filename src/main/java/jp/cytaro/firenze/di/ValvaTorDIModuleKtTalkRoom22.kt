/*
 * Exposes the GroupTalkRoomRepository resolvable from the scope under the
 * TalkRoomRepositoryContract type. Consumers of the contract therefore get whatever instance the
 * scope returns for the concrete class.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.GroupTalkRoomRepository
import jp.cytaro.firenze.repository.TalkRoomRepositoryContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ValvaTorDIModuleKtTalkRoom22 : Function2<Scope, ParametersHolder, TalkRoomRepositoryContract> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): TalkRoomRepositoryContract {
        // The cast fails at runtime if the resolved object does not implement the contract.
        return p1.get<GroupTalkRoomRepository>() as TalkRoomRepositoryContract
    }
}
