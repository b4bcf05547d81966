/*
 * Koin factory that creates an ArchiveTalkRoomUseCase by resolving a HelpRecruitmentRepository
 * from the given scope; any injection parameters passed in are ignored.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.repository.help.HelpRecruitmentRepository
import jp.cytaro.firenze.shift.usecase.help.ArchiveTalkRoomUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ArchiveTalkRoomUseCaseFactory : Function2<Scope, ParametersHolder, ArchiveTalkRoomUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder) = ArchiveTalkRoomUseCase(
        scope.get<HelpRecruitmentRepository>()
    )
}
