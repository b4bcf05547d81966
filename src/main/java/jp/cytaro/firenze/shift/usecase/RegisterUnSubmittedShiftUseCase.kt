/*
 * Passes a defined shift request requirement, together with its unsubmitted and submitted shift
 * lists, to the repository's upsert. The work is moved onto the IO dispatcher, so callers on any
 * dispatcher suspend instead of blocking.
 */
package jp.cytaro.firenze.shift.usecase

import jp.cytaro.firenze.shift.model.ShiftRequestRequirement
import jp.cytaro.firenze.shift.model.SubmittedShiftList
import jp.cytaro.firenze.shift.model.UnSubmittedShiftList
import jp.cytaro.firenze.shift.repository.ShiftRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RegisterUnSubmittedShiftUseCase(
    val shiftRepository: ShiftRepository,
) {
    suspend fun execute(
        shiftRequestRequirement: ShiftRequestRequirement.Define,
        unSubmittedShiftList: UnSubmittedShiftList,
        submittedShiftList: SubmittedShiftList,
    ): Boolean = withContext(Dispatchers.IO) {
        // The repository's Boolean becomes the result of execute unchanged.
        shiftRepository.upsertUnsubmittedShift(
            shiftRequestRequirement,
            unSubmittedShiftList,
            submittedShiftList,
        )
    }
}
