/*
 * Holds the dialog's shift day and shop setting and, when the user registers, passes a copy of
 * that shift day to the auto-input registration use case with the chosen request attached in place
 * of the held one's own.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.input.schedule

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle

import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider
import jp.cytaro.firenze.shift.model.ShiftDayOfWeek
import jp.cytaro.firenze.shift.model.ShiftRequest
import jp.cytaro.firenze.shift.model.ShopShiftSetting
import jp.cytaro.firenze.shift.usecase.RegisterAutoInputSettingUseCase

import timber.log.Timber

class ShiftScheduleInputViewModel(
    handle: SavedStateHandle,
    application: Application,
    val provider: ShiftResourceProvider,
    private val useCase: RegisterAutoInputSettingUseCase,
    val shiftDayOfWeek: ShiftDayOfWeek, val shopShiftSetting: ShopShiftSetting
) : AndroidViewModel(application) {

    /**
     * Suspends until useCase.execute returns and then always yields true, so a failure reaches the
     * caller only as a thrown exception.
     */
    suspend fun onClickRegisterUnSubmittedShiftRequest(shiftRequest: ShiftRequest): Boolean {
        if (Timber.treeCount() > 0) {
            Timber.d("onClickRegisterUnSubmittedShiftRequest")
        }
        // This is a new ShiftDayOfWeek that keeps the held shopId and value; the held field itself
        // is left unchanged.
        useCase.execute(
            ShiftDayOfWeek(
                shiftDayOfWeek.shopId,
                shiftDayOfWeek.value,
                shiftRequest
            )
        )
        return true
    }
}
