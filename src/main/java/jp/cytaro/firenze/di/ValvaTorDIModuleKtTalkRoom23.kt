/*
 * Anonymous function object that creates a OneToOneTalkRoomRepository with no dependencies,
 * ignoring the Koin scope and the parameters.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.OneToOneTalkRoomRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ValvaTorDIModuleKtTalkRoom23 = object : Function2<Scope, ParametersHolder, OneToOneTalkRoomRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): OneToOneTalkRoomRepository {
        return OneToOneTalkRoomRepository()
    }
}
