/*
 * Refreshes one shop by syncing its shift request requirements and then its committed shifts on
 * the IO dispatcher.
 */
package jp.cytaro.firenze.shift.usecase

import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.repository.ShiftRepositoryContract

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncShiftUseCase(
    private val shiftRepository: ShiftRepositoryContract
) {
    suspend fun execute(firebaseShopId: FirebaseShopId) {
        withContext(Dispatchers.IO) {
            // Finishes before the committed-shift sync starts, and the single ID is wrapped
            // because each sync takes a list.
            shiftRepository.syncShiftRequestRequirementList(listOf(firebaseShopId.value))
            shiftRepository.syncCommittedShift(listOf(firebaseShopId.value))
        }
    }
}
