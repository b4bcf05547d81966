/*
 * Gives Koin a ShiftVacancyListUseCase built from one dependency resolved in the scope.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.feature.vacancy.vacancy.ShiftVacancyListUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShiftVacancyListDefinition : Function2<Scope, ParametersHolder, ShiftVacancyListUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ShiftVacancyListUseCase {
        // get() takes its type from the constructor's only parameter. parametersHolder is never
        // read.
        return ShiftVacancyListUseCase(scope.get())
    }
}
