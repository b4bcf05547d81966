/*
 * Koin factory that creates an EntryHelpRecruitmentUseCase by pulling a HelpRecruitmentRepository
 * from the scope; parameters passed at injection time are not read.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.repository.help.HelpRecruitmentRepository
import jp.cytaro.firenze.shift.usecase.help.EntryHelpRecruitmentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EntryHelpRecruitmentUseCaseFactory : Function2<Scope, ParametersHolder, EntryHelpRecruitmentUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder) = EntryHelpRecruitmentUseCase(
        scope.get<HelpRecruitmentRepository>()
    )
}
