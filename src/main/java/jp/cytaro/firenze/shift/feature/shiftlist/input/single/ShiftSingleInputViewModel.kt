/*
 * Backs a screen that enters a shift request for one required day of a shop. shiftList streams the
 * shop's shift list for shiftRequestRequirement.fsShopID. onClickRegisterUnSubmittedShiftRequest
 * reads that stream's first value so the already submitted shifts go along with the new
 * unsubmitted one. The injected requestRequireDay and shiftRequestRequirement fix the shop, day
 * and requirement that every registration targets.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.input.single

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle

import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider
import jp.cytaro.firenze.shift.model.ShiftDate
import jp.cytaro.firenze.shift.model.ShiftList
import jp.cytaro.firenze.shift.model.ShiftRequest
import jp.cytaro.firenze.shift.model.ShiftRequestRequirement
import jp.cytaro.firenze.shift.model.SubmittedShiftList
import jp.cytaro.firenze.shift.model.UnSubmittedShiftList
import jp.cytaro.firenze.shift.usecase.GetShiftListUseCase
import jp.cytaro.firenze.shift.usecase.RegisterUnSubmittedShiftUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onEach

import timber.log.Timber

class ShiftSingleInputViewModel
    constructor(
        handle: SavedStateHandle,
        application: Application,
        val provider: ShiftResourceProvider,
        private val getShiftListUseCase: GetShiftListUseCase,
        private val useCase: RegisterUnSubmittedShiftUseCase,
        val requestRequireDay: ShiftDate.RequestRequireDay,
        val shiftRequestRequirement: ShiftRequestRequirement.Define,
    ) : AndroidViewModel(application) {

        // Built once when the ViewModel is constructed; onEach only logs, and only when Timber has
        // planted trees, so every value passes through unchanged.
        val shiftList: Flow<ShiftList> = getShiftListUseCase.execute(shiftRequestRequirement.fsShopID)
            .onEach {
                if (Timber.treeCount() > 0) {
                    Timber.d("Test why call 3 times: $this")
                }
            }

        // Suspends until the use case finishes, then returns true; an exception from the use case
        // or from the flow reaches the caller instead of producing false.
        suspend fun onClickRegisterUnSubmittedShiftRequest(shiftRequest: ShiftRequest): Boolean {
            if (Timber.treeCount() > 0) {
                Timber.d("RequestDays: shiftRequest = $shiftRequest")
            }
    
            // Registers a list holding exactly one unsubmitted day, which copies the shop id and
            // date from requestRequireDay and carries the given request. firstOrNull takes the
            // first shiftList value and stops collecting, or falls back to
            // SubmittedShiftList.empty() when the flow completes without emitting.
            useCase.execute(
                shiftRequestRequirement = shiftRequestRequirement,
                unSubmittedShiftList = UnSubmittedShiftList(
                    shiftDateList = listOf(
                        ShiftDate.RequestRequireDay.UnSubmitted(
                            firebaseShopId = requestRequireDay.firebaseShopId,
                            date = requestRequireDay.date,
                            shiftRequest = shiftRequest,
                        ),
                    ),
                ),
                submittedShiftList = shiftList.firstOrNull()?.submittedShiftList
                    ?: SubmittedShiftList.empty(),
            )
            return true
        }
    
    }
