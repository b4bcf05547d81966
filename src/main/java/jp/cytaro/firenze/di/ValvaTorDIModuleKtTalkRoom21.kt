/*
 * Anonymous function object, held in an internal val, that creates a GroupTalkRoomRepository with
 * no dependencies, ignoring scope and parameters.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.GroupTalkRoomRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ValvaTorDIModuleKtTalkRoom21 = object : Function2<Scope, ParametersHolder, GroupTalkRoomRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): GroupTalkRoomRepository {
        return GroupTalkRoomRepository()
    }
}
