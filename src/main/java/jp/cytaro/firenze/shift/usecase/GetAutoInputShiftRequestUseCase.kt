/*
 * Decides whether a shop's current shift period can be filled in automatically and, if so, builds
 * the requests. It takes one value each from the shift-list flow and the auto-input config flow.
 * It then keeps only request-available calendar days and applies the config to each of them.
 */
package jp.cytaro.firenze.shift.usecase

import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftFunctionState
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.ShiftDate
import jp.cytaro.firenze.shift.model.ShiftRequest
import jp.cytaro.firenze.shift.model.ShiftRequestRequirement
import jp.cytaro.firenze.shift.model.UnSubmittedShiftList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

class GetAutoInputShiftRequestUseCase(
    private val getShiftListUseCase: GetShiftListUseCase,
    private val getAutoInputConfigUseCase: GetAutoInputConfigUseCase
) {
    /**
     * NotAvailable covers every case that cannot be auto-filled. Success carries the requirement
     * and the built requests.
     */
    sealed class Result {
        object NotAvailable: Result()
        data class Success(val shiftRequestRequirement: ShiftRequestRequirement, val unSubmittedShiftList: UnSubmittedShiftList): Result()
    }
    suspend fun execute(shopId: FirebaseShopId): Result = withContext(Dispatchers.IO) {
        val shiftState = getShiftListUseCase.execute(shopId).first()
        // first() suspends until the flow emits. This flow emits nothing before auth info is
        // non-null.
        val autoInputConfig = getAutoInputConfigUseCase.execute(shopId).first()

        return@withContext when (shiftState.shiftState) {
            // Auto-fill is possible only in ST1 with no request entered yet. Every other state
            // returns NotAvailable.
            ShiftFunctionState.ST0_START,
            ShiftFunctionState.ST2_SHIFT_SUBMITTED,
            ShiftFunctionState.ST3_SHIFT_FIX_WAITING,
            ShiftFunctionState.ST4_NEW_SHIFT_REQUEST_START_WAITING-> Result.NotAvailable
            // 自動入力可能
            ShiftFunctionState.ST1_SHIFT_UNSUBMITTED -> {
                // Auto-input never replaces requests the user has already entered.
                if(shiftState.hasInputShiftRequest) {
                    Result.NotAvailable
                } else {
                    // Only RequestAvailable days pass. This when has no else branch, so every
                    // ShiftDate type must be listed here.
                    val available = shiftState.calendar.mapNotNull {
                        when (it) {
                            is ShiftDate.RequestRequireDay.RequestAvailable -> it
                            is ShiftDate.RequestRequireDay.Submitted,
                            is ShiftDate.RequestRequireDay.UnSubmitted,
                            is ShiftDate.Empty,
                            is ShiftDate.Committed -> null
                        }
                    }
                    val unSubmittedShiftList = UnSubmittedShiftList(
                        available.map { autoInputConfig.autoInputFrom(it) }.filter {
                            // Days the config leaves as ShiftRequest.Empty are dropped. For
                            // example, 5 available days with 2 Empty results give 3 requests.
                            it.shiftRequest != ShiftRequest.Empty
                        }
                    )
                    // If no day got a request, the result is NotAvailable even in ST1.
                    if(unSubmittedShiftList.isEmpty())
                        Result.NotAvailable
                    else
                        Result.Success(shiftState.shiftRequestRequirement, unSubmittedShiftList)
                }
            }
        }
    }
}
