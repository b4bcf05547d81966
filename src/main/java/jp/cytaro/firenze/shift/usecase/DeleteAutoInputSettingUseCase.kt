/*
 * Clears the auto-input setting for a single day by copying the given ShiftDayOfWeek with
 * ShiftRequest.Empty and upserting it on the IO dispatcher, after logging the call.
 */
package jp.cytaro.firenze.shift.usecase

import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.ConfigRepositoryContract
import jp.cytaro.firenze.shift.model.ShiftDayOfWeek
import jp.cytaro.firenze.shift.model.ShiftRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * シフト自動入力の設定を削除します
 */
class DeleteAutoInputSettingUseCase(
    private val authRepository: AuthRepository,
    private val configRepository: ConfigRepositoryContract
) {

    suspend fun execute(shiftDayOfWeek: ShiftDayOfWeek) {
        withContext(Dispatchers.IO) {
            Timber.d("DeleteAutoInputSettingUseCase: execute $shiftDayOfWeek")
            // Without auth info the call returns quietly and nothing is written; the shop and day
            // of the given value are kept unchanged in the copy.
            val authInfo = authRepository.getAuthInfo() ?: return@withContext

            val shiftRequest = ShiftRequest.Empty
            val updatedValue = shiftDayOfWeek.copy(shiftRequest = shiftRequest)

            configRepository.upsertAutoShiftInputConfig(authInfo, updatedValue)
        }
    }
}
