/*
 * Saves the chosen day-of-week setting for automatic shift input in the config repository, keyed
 * by the current auth info, on Dispatchers.IO.
 */
package jp.cytaro.firenze.shift.usecase

import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.ConfigRepositoryContract
import jp.cytaro.firenze.shift.model.ShiftDayOfWeek
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class RegisterAutoInputSettingUseCase(
    private val authRepository: AuthRepository,
    private val configRepository: ConfigRepositoryContract
) {
    suspend fun execute(shiftDayOfWeek: ShiftDayOfWeek) {
        withContext(Dispatchers.IO) {
            if (Timber.treeCount() > 0) {
                Timber.d("RegisterAutoInputSettingUseCase = $shiftDayOfWeek")
            }
            // Without auth info, the call returns quietly and nothing is saved.
            val authInfo = authRepository.getAuthInfo() ?: return@withContext
            configRepository.upsertAutoShiftInputConfig(authInfo, shiftDayOfWeek)
        }
    }
}
