/*
 * Republishes the OneToOneTalkRoomRepository obtained from the scope as
 * OneToOneTalkRoomRepositoryContract. The contract and the concrete type therefore share whatever
 * instance the scope hands back.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.OneToOneTalkRoomRepository
import jp.cytaro.firenze.repository.OneToOneTalkRoomRepositoryContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ValvaTorDIModuleKtTalkRoom24 = object : Function2<Scope, ParametersHolder, OneToOneTalkRoomRepositoryContract> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): OneToOneTalkRoomRepositoryContract {
        // Resolution goes through the concrete type first, so that type needs its own definition
        // for this lookup to succeed.
        return p1.get<OneToOneTalkRoomRepository>() as OneToOneTalkRoomRepositoryContract
    }
}
