/*
 * Builds a ShiftInputSelectableWorkTypeViewModel for Koin from four caller values plus five
 * dependencies taken from the scope. Unlike the not-selectable variant, it also needs a shop id
 * and a shift pattern list use case.
 */
package jp.cytaro.firenze.di

import android.app.Application

import androidx.lifecycle.SavedStateHandle

import jp.cytaro.firenze.entities.ExtendedDuration
import jp.cytaro.firenze.entities.TimeUnitType
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider
import jp.cytaro.firenze.shift.feature.shiftlist.input.ShiftInputSelectableWorkTypeViewModel
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.ShiftRequest
import jp.cytaro.firenze.shift.usecase.GetCompanySettingsUseCase
import jp.cytaro.firenze.shift.usecase.GetShiftPatternListUseCase

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShiftInputSelectableWorkTypeViewModelDefinition : Function2<Scope, ParametersHolder, ShiftInputSelectableWorkTypeViewModel> {
    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): ShiftInputSelectableWorkTypeViewModel {
        // Parameters are read by position: request, duration, time unit type, then shop id. The
        // caller must pass all four in this order.
        val (request: ShiftRequest, duration: ExtendedDuration, timeUnitType: TimeUnitType, shopId: FirebaseShopId) = parameterHolder
        val savedStateHandle: SavedStateHandle = scope.get()
        val application: Application = scope.androidApplication()
        val resourceProvider: ShiftResourceProvider = scope.get()
        val getShiftPatternListUseCase: GetShiftPatternListUseCase = scope.get()
        val getCompanySettingsUseCase: GetCompanySettingsUseCase = scope.get()
        // In the constructor, the shop id follows the time unit type. The pattern list use case
        // comes before the company settings use case.
        return ShiftInputSelectableWorkTypeViewModel(
            savedStateHandle,
            application,
            resourceProvider,
            request,
            duration,
            timeUnitType,
            shopId,
            getShiftPatternListUseCase,
            getCompanySettingsUseCase
        )
    }
}
