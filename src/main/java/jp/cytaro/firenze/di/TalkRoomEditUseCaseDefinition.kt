/*
 * Builds the talk room edit use case from four repositories resolved from the Koin scope, ignoring
 * the injected parameters. Each type argument is written out explicitly, so every dependency is
 * looked up by that exact declared type.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.ImageCacheRepository
import jp.cytaro.firenze.repository.TalkRoomRepositoryContract
import jp.cytaro.firenze.talk.edit.TalkRoomEditUseCase
import jp.cytaro.firenze.talk.list.repository.TalkRoomListRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TalkRoomEditUseCaseDefinition : Function2<Scope, ParametersHolder, TalkRoomEditUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): TalkRoomEditUseCase {
        return TalkRoomEditUseCase(
            authRepository = scope.get<AuthRepository>(),
            imageCacheRepository = scope.get<ImageCacheRepository>(),
            talkRoomRepository = scope.get<TalkRoomRepositoryContract>(),
            talkRoomListRepository = scope.get<TalkRoomListRepository>()
        )
    }
}
