/*
 * Decides whether a week template can be auto-filled into the shop's request-available days. It
 * reads the first emission of the shop's shift list and goes on only in the unsubmitted state with
 * no request entered yet; every other state returns NotAvailable. It then gathers the week's match
 * errors against the requirement, builds one auto-filled date per request-available day and keeps
 * the non-empty ones the requirement accepts. A non-empty list gives Available, otherwise any
 * errors give Failure, otherwise NotAvailable.
 */
package jp.cytaro.firenze.shift.usecase

import javax.inject.Inject

import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftFunctionState
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.ShiftDate
import jp.cytaro.firenze.shift.model.ShiftRequest
import jp.cytaro.firenze.shift.model.ShiftRequestRequirement
import jp.cytaro.firenze.shift.model.ShiftWeek
import jp.cytaro.firenze.shift.model.UnSubmittedShiftList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

import timber.log.Timber

class GetAutoInputAvailableShiftUseCase @Inject constructor(private val getShiftListUseCase: GetShiftListUseCase) {
    /**
     * Available and Failure both carry the match errors, so a caller can show them even when some
     * days were filled.
     */
    sealed class Result {
        object NotAvailable : Result()
        data class Available(val list: UnSubmittedShiftList, val errorList: List<ShiftRequestRequirement.MatchResult.MatchError>) : Result()
        data class Failure(val errorList: List<ShiftRequestRequirement.MatchResult.MatchError>) : Result()
    }
    suspend fun execute(
        shopId: FirebaseShopId,
        shiftWeek: ShiftWeek
    ): Result {
        return withContext(Dispatchers.IO) {
            // first() suspends until an emission and throws NoSuchElementException if the flow
            // completes without one.
            val first = getShiftListUseCase.execute(shopId).first()
            when (first.shiftState) {
                ShiftFunctionState.ST0_START -> Result.NotAvailable
                ShiftFunctionState.ST1_SHIFT_UNSUBMITTED -> {
                    // A request already entered blocks auto input, so this path does not overwrite
                    // what the user typed.
                    if (first.hasInputShiftRequest) {
                        Result.NotAvailable
                    } else {
                        // The whole week is checked against the requirement; its errors are
                        // reported but do not stop the per-day fill below.
                        val result = first.shiftRequestRequirement.isMatchAutoShiftRequest(shiftWeek)
                        // Only MatchError entries are kept; Match and NotDefine entries drop out.
                        val errorList = result.mapNotNull {
                            when (it) {
                                is ShiftRequestRequirement.MatchResult.Match -> null
                                is ShiftRequestRequirement.MatchResult.NotDefine -> null
                                is ShiftRequestRequirement.MatchResult.MatchError -> it
                            }
                        }
                        // Committed, empty, submitted and unsubmitted days are skipped; only
                        // request-available days are filled from the week.
                        val filtered =
                            first.calendar.mapNotNull {
                                when (it) {
                                    is ShiftDate.Committed -> { null }
                                    is ShiftDate.Empty -> { null }
                                    is ShiftDate.RequestRequireDay.Submitted -> { null }
                                    is ShiftDate.RequestRequireDay.UnSubmitted -> { null }
                                    is ShiftDate.RequestRequireDay.RequestAvailable -> { it }
                                }
                            }
                                .map {
                                    shiftWeek.autoInputFrom(it)
                                }.filter {
                                    // Days the week leaves empty are dropped before the
                                    // requirement check.
                                    it.shiftRequest != ShiftRequest.Empty
                                }.filter {
                                    // Each filled request is checked on its own, so a week with
                                    // errors can still yield some valid days.
                                    val matchAutoShiftRequest =
                                        first.shiftRequestRequirement.isMatchAutoShiftRequest(
                                            it.shiftRequest
                                        )
                                    matchAutoShiftRequest
                                }
                        val list = UnSubmittedShiftList(filtered)
                        // For example, two valid days plus one error give Available with both; no
                        // valid days and one error give Failure.
                        if (list.isNotEmpty()) {
                            Timber.d("Result.Available(list, errorList)")
                            Result.Available(list, errorList)
                        } else {
                            if (errorList.isNotEmpty()) {
                                Timber.d("Result.Failure(errorList)")
                                Result.Failure(errorList)
                            } else {
                                Timber.d("Result.NotAvailable")
                                Result.NotAvailable
                            }
                        }
                    }
                }
                ShiftFunctionState.ST2_SHIFT_SUBMITTED -> Result.NotAvailable
                ShiftFunctionState.ST3_SHIFT_FIX_WAITING -> Result.NotAvailable
                ShiftFunctionState.ST4_NEW_SHIFT_REQUEST_START_WAITING -> Result.NotAvailable
            }
        }
    }
}
