/*
 * Koin definition that builds TalkSearchUseCase from the scope's AuthRepository and
 * TalkRoomRepositoryContract; passed parameters are ignored.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.TalkRoomRepositoryContract
import jp.cytaro.firenze.talksearch.TalkSearchUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TalkSearchUseCaseDefinition
    : Function2<Scope, ParametersHolder, TalkSearchUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TalkSearchUseCase {
        // Each repository is fetched at creation time, and the lookup throws if the scope has no
        // definition for it.
        return TalkSearchUseCase(
            authRepository = scope.get<AuthRepository>(),
            talkRoomRepository = scope.get<TalkRoomRepositoryContract>()
        )
    }
}
