/*
 * Loads the shop's entire shift term list on the IO dispatcher and returns it as an EntireShift,
 * suspending the caller until the fetch finishes.
 */
package jp.cytaro.firenze.shift.usecase

import jp.cytaro.firenze.shift.model.EntireShift
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.repository.ShiftRepositoryContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * FireStoreから期間のリストを返すクラス
 */
class GetEntireShiftTableTermListUseCase(
    private val shiftRepository: ShiftRepositoryContract
) {
    /**
     * FireStoreから期間のリストを返す
     *
     * @param firebaseShopId FireStoreのShopsのキー名
     */
    suspend fun execute(firebaseShopId: FirebaseShopId): EntireShift {
        // Moves the repository call off the caller's thread, and any exception it throws
        // propagates to the caller.
        return withContext(Dispatchers.IO) {
            shiftRepository.fetchEntireShiftDurationList(firebaseShopId)
        }
    }
}
