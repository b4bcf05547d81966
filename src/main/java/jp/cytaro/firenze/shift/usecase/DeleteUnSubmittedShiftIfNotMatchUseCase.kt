/*
 * Removes pattern-type requests from the unsubmitted shift list when their pattern has gone from
 * the given pattern list, or when its update time differs and regular shifts are not in use. It
 * reads the first emission of the shop's shift list, picks the mismatched dates, passes them to
 * the repository for deletion and returns them in the result. An undefined requirement, or a flow
 * that ends without emitting, yields NotDeleted with no repository call.
 */
package jp.cytaro.firenze.shift.usecase

import android.os.Parcelable

import javax.inject.Inject

import jp.cytaro.firenze.shift.model.ShiftPatternList
import jp.cytaro.firenze.shift.model.ShiftRequest
import jp.cytaro.firenze.shift.model.ShiftRequestRequirement
import jp.cytaro.firenze.shift.model.UnSubmittedShiftList
import jp.cytaro.firenze.shift.repository.ShiftRepositoryContract

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize

class DeleteUnSubmittedShiftIfNotMatchUseCase @Inject constructor(
    private val shiftRepository: ShiftRepositoryContract,
    private val getShiftListUseCase: GetShiftListUseCase
) {
    /**
     * Parcelable so the outcome can travel in a bundle; Deleted may hold an empty list when
     * nothing mismatched.
     */
    sealed class Result: Parcelable {
        @Parcelize
        object NotDeleted : Result()
        @Parcelize
        data class Deleted(
            val errorList: UnSubmittedShiftList
        ) : Result()
    }

    suspend fun execute(
        shiftRequestRequirement: ShiftRequestRequirement,
        shiftPatternList: ShiftPatternList,
        shouldUseRegularShift: Boolean
    ): Result {
        return withContext(Dispatchers.IO) {
            when (shiftRequestRequirement) {
                ShiftRequestRequirement.NotDefine -> {
                    Result.NotDeleted
                }
                is ShiftRequestRequirement.Define -> {
                    // Only the first emission is read; firstOrNull returns null when the flow
                    // completes without emitting anything.
                    val firstOrNull = getShiftListUseCase.execute(shiftRequestRequirement.fsShopID).firstOrNull()
                    if (firstOrNull == null) {
                        Result.NotDeleted
                    } else {
                        // Pattern requests whose pattern is gone or has been updated are deleted
                        val notMatchList = firstOrNull.unSubmittedShiftList.shiftDateList.mapNotNull { shiftDate ->
                            when (shiftDate.shiftRequest) {
                                ShiftRequest.Empty -> null
                                ShiftRequest.DesiredHoliday -> null
                                ShiftRequest.PaidHoliday -> null
                                ShiftRequest.PublicHoliday -> null
                                is ShiftRequest.Time -> null
                                is ShiftRequest.Pattern -> {
                                    // A date whose pattern id is not in the current list counts as
                                    // mismatched and is deleted.
                                    val shiftPattern = shiftPatternList.getOrNull(shiftDate.shiftRequest.shiftPattern.id)
                                    if (shiftPattern == null) {
                                        shiftDate
                                    } else {
                                        // For example, a stored pattern whose update time differs
                                        // from the current list's copy is deleted only when
                                        // shouldUseRegularShift is false; with it true, any
                                        // pattern still present is kept.
                                        if (shiftPattern.updateAt != shiftDate.shiftRequest.shiftPattern.updateAt && !shouldUseRegularShift) {
                                            shiftDate
                                        } else {
                                            null
                                        }
                                    }
                                }
                            }
                        }
                        // The repository is called even when notMatchList is empty, and the same
                        // dates are returned as the deleted list.
                        shiftRepository.deleteUnSubmittedShiftList(shiftRequestRequirement, notMatchList)
                        Result.Deleted(UnSubmittedShiftList(notMatchList))
                    }
                }
            }
        }
    }
}
