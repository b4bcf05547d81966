/*
 * Builds a ShiftVacancyListViewModel for Koin from the scope's handle and useCase plus the Android
 * Application; the parameter holder p1 is not read.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.feature.vacancy.vacancy.ShiftVacancyListViewModel

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShiftVacancyListViewModelDefinition: Function2<Scope, ParametersHolder, ShiftVacancyListViewModel> {
    /**
     * Creation fails unless Koin was started with an Android context.
     */
    override fun invoke(scope: Scope, p1: ParametersHolder): ShiftVacancyListViewModel =
        ShiftVacancyListViewModel(
            handle = scope.get(),
            application = scope.androidApplication(),
            useCase = scope.get(),
        )
}
