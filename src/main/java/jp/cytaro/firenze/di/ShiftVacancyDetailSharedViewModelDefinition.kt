/*
 * Builds a ShiftVacancyDetailSharedViewModel for Koin; the Application comes from
 * androidApplication() rather than get(), while handle and useCase are resolved by type.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.feature.vacancy.vacancy.ShiftVacancyDetailSharedViewModel

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShiftVacancyDetailSharedViewModelDefinition: Function2<Scope, ParametersHolder, ShiftVacancyDetailSharedViewModel> {
    /**
     * androidApplication() requires Koin to have been started with an Android context.
     */
    override fun invoke(scope: Scope, p1: ParametersHolder): ShiftVacancyDetailSharedViewModel =
        ShiftVacancyDetailSharedViewModel(
            handle = scope.get(),
            application = scope.androidApplication(),
            useCase = scope.get(),
        )
}
