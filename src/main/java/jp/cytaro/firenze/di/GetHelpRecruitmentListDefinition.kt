/*
 * Gives Koin a GetHelpRecruitmentListUseCase built from a single dependency resolved in the scope.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.usecase.help.GetHelpRecruitmentListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * テンポラリー一覧Usecase
 */
internal object GetHelpRecruitmentListDefinition : Function2<Scope, ParametersHolder, GetHelpRecruitmentListUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetHelpRecruitmentListUseCase {
        // The type of scope.get() comes from the constructor parameter it fills. No parameters are
        // read from the holder.
        return GetHelpRecruitmentListUseCase(scope.get())
    }
}
