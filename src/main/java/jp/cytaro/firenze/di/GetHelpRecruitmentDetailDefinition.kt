/*
 * Gives Koin a GetHelpRecruitmentDetailUseCase built from one dependency resolved in the given
 * scope.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.usecase.help.GetHelpRecruitmentDetailUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * GetHelpRecruitmentDetailUseCase定義
 */
internal object GetHelpRecruitmentDetailDefinition : Function2<Scope, ParametersHolder, GetHelpRecruitmentDetailUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetHelpRecruitmentDetailUseCase {
        // The positional get() takes its type from the constructor's first parameter.
        // parametersHolder is never read.
        return GetHelpRecruitmentDetailUseCase(scope.get())
    }
}
