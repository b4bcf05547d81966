/*
 * Deletes the locally stored shift data for one shop on the IO dispatcher, passing the raw
 * Firebase shop id value and returning the repository's Boolean result unchanged.
 */
package jp.cytaro.firenze.shift.usecase

import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.repository.ShiftRepositoryContract

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * ローカルのシフト情報を削除します
 */
class DeleteLocalShiftUseCase(private val shiftRepository: ShiftRepositoryContract) {
    suspend fun execute(firebaseShopId: FirebaseShopId): Boolean {
        return withContext(Dispatchers.IO) {
            shiftRepository.deleteLocalShiftData(firebaseShopId.value)
        }
    }
}
