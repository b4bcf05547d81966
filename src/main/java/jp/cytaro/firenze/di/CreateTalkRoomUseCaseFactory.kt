/*
 * Koin factory that creates a CreateTalkRoomUseCase backed by the HelpRecruitmentRepository
 * resolved from the scope, ignoring any injection parameters.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.repository.help.HelpRecruitmentRepository
import jp.cytaro.firenze.shift.usecase.help.CreateTalkRoomUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CreateTalkRoomUseCaseFactory : Function2<Scope, ParametersHolder, CreateTalkRoomUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder) = CreateTalkRoomUseCase(
        scope.get<HelpRecruitmentRepository>()
    )
}
