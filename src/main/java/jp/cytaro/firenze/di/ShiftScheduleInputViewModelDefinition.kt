/*
 * Koin factory for ShiftScheduleInputViewModel that takes a day of week and a shop shift setting
 * from the caller and adds scope-resolved dependencies and the Android Application.
 */
package jp.cytaro.firenze.di

import jp.cytaro.firenze.shift.feature.shiftlist.input.schedule.ShiftScheduleInputViewModel
import jp.cytaro.firenze.shift.model.ShiftDayOfWeek
import jp.cytaro.firenze.shift.model.ShopShiftSetting
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ShiftScheduleInputViewModelDefinition : (org.koin.core.scope.Scope, ParametersHolder) -> ShiftScheduleInputViewModel {
    override fun invoke(scope: Scope, holder: ParametersHolder): ShiftScheduleInputViewModel {
        // The day of week must be parameter 0.
        val week: ShiftDayOfWeek = holder.elementAt(0, ShiftDayOfWeek::class)
        // The setting must be parameter 1, so swapping them in parametersOf breaks lookup.
        val setting: ShopShiftSetting = holder.elementAt(1, ShopShiftSetting::class)
        // Caller values go last, after the four scope-derived arguments.
        return ShiftScheduleInputViewModel(
                scope.get(),
                scope.androidApplication(),
                scope.get(),
                scope.get(),
                week,
                setting
        )
    }
}
