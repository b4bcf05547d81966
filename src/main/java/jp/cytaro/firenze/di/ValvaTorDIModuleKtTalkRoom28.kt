/*
 * Makes the OneToOneTalkMessageRepository from the scope available as a
 * TalkMessageRepositoryContract.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.OneToOneTalkMessageRepository
import jp.cytaro.firenze.repository.TalkMessageRepositoryContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ValvaTorDIModuleKtTalkRoom28 = object : Function2<Scope, ParametersHolder, TalkMessageRepositoryContract> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): TalkMessageRepositoryContract {
        // The group message definition also returns this contract type, so how the two are
        // registered decides which one a plain get of the contract yields.
        return p1.get<OneToOneTalkMessageRepository>() as TalkMessageRepositoryContract
    }
}
