/*
 * Builds a ShiftInputNotSelectableWorkTypeViewModel for Koin. Three values come from the caller's
 * parameters, and the saved state handle, application, company settings use case and resource
 * provider come from the scope.
 */
package jp.cytaro.firenze.di

import android.app.Application

import androidx.lifecycle.SavedStateHandle

import jp.cytaro.firenze.entities.ExtendedDuration
import jp.cytaro.firenze.entities.TimeUnitType
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider
import jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputNotSelectableWorkTypeViewModel
import jp.cytaro.firenze.shift.model.ShiftRequest
import jp.cytaro.firenze.shift.usecase.GetCompanySettingsUseCase

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShiftInputNotSelectableWorkTypeViewModelDefinition : Function2<Scope, ParametersHolder, ShiftInputNotSelectableWorkTypeViewModel> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ShiftInputNotSelectableWorkTypeViewModel {
        // Parameters are read by position, so the caller must pass the request, duration and time
        // unit type in this order. A missing or wrongly typed value makes resolution fail.
        val (request: ShiftRequest, duration: ExtendedDuration, timeUnitType: TimeUnitType) = parameterHolder
        val savedStateHandle: SavedStateHandle = scope.get()
        val application: Application = scope.androidApplication()
        val getCompanySettingsUseCase: GetCompanySettingsUseCase = scope.get()
        val resourceProvider: ShiftResourceProvider = scope.get()
        // The constructor order differs from the resolution order above: the resource provider
        // goes third, ahead of the caller's values.
        return ShiftInputNotSelectableWorkTypeViewModel(
            savedStateHandle,
            application,
            resourceProvider,
            request,
            duration,
            timeUnitType,
            getCompanySettingsUseCase,
        )
    }
}
