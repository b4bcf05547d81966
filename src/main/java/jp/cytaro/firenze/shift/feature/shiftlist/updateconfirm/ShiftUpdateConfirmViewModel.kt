/*
 * Backs the update confirmation dialog. When registration is requested, it loads the shop's
 * auto-input configuration and builds a ShiftWeek from the configuration's day-of-week list. It
 * then runs the auto-input registration for the shop named in shiftRequestRequirement and returns
 * its results as a Flow.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.updateconfirm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.ShiftRequestRequirement
import jp.cytaro.firenze.shift.model.ShiftWeek
import jp.cytaro.firenze.shift.usecase.GetAutoInputConfigUseCase
import jp.cytaro.firenze.shift.usecase.RegisterUnSubmittedShiftByAutoInputUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

class ShiftUpdateConfirmViewModel(
        handle: SavedStateHandle,
        val shiftRequestRequirement: ShiftRequestRequirement.Define,
        private val registerUnSubmittedShiftByAutoInputUseCase: RegisterUnSubmittedShiftByAutoInputUseCase,
       private val getAutoInputConfigUseCase: GetAutoInputConfigUseCase,
) : ViewModel() {


    /**
     * The returned flow is cold, so nothing is fetched or registered until it is collected.
     * Because of flatMapLatest, each newly emitted config cancels the registration started for the
     * previous one.
     */
    suspend fun onClickRegisterUnSubmittedShiftRequest(
            firebaseShopId: FirebaseShopId,
    ): Flow<RegisterUnSubmittedShiftByAutoInputUseCase.Result> {
        // 自動入力のconfigを取得してshiftWeekとしてセット

        return getAutoInputConfigUseCase.execute(firebaseShopId).flatMapLatest { autoInputConfig ->
            val shiftWeek = ShiftWeek(autoInputConfig.shiftDayOfWeekList)
            // The config lookup uses the firebaseShopId parameter, but registration uses fsShopID
            // taken from shiftRequestRequirement.
            registerUnSubmittedShiftByAutoInputUseCase.execute(shiftRequestRequirement.fsShopID, shiftWeek,)
        }
    }
}
