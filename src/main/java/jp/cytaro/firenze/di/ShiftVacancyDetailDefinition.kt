/*
 * Gives Koin a ShiftVacancyDetailUseCase built from one dependency resolved in the scope.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.feature.vacancy.vacancy.ShiftVacancyDetailUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShiftVacancyDetailDefinition : Function2<Scope, ParametersHolder, ShiftVacancyDetailUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ShiftVacancyDetailUseCase {
        // get() takes its type from the constructor's only parameter. parametersHolder is never
        // read.
        return ShiftVacancyDetailUseCase(scope.get())
    }
}
