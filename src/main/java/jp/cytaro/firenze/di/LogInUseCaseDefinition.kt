/*
 * Builds LogInUseCase for Koin from its repositories, config and clock, all resolved from the
 * scope.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.common.LogInUseCase
import jp.cytaro.firenze.repository.GroupTalkRoomRepository
import jp.cytaro.firenze.repository.ListenableRepository
import jp.cytaro.firenze.repository.NoticeRepository
import jp.cytaro.firenze.shift.repository.ShiftRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object LogInUseCaseDefinition : (Scope, ParametersHolder) -> LogInUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): LogInUseCase {
        // authRepository uses the sendErrorLog qualifier, so it receives that qualified binding
        // instead of the unqualified one. The notice, group talk and shift repositories are
        // fetched by their concrete types and gathered into a single List<ListenableRepository>,
        // kept in that order.
        return LogInUseCase(
            authRepository = scope.get(named("sendErrorLog")),
            userRepository = scope.get(),
            shopRepository = scope.get(),
            memberRepository = scope.get(),
            configRepository = scope.get(),
            listenableListerList = listOf<ListenableRepository>(
                scope.get<NoticeRepository>(),
                scope.get<GroupTalkRoomRepository>(),
                scope.get<ShiftRepository>(),
            ),
            clock = scope.get(),
        )
    }
}
