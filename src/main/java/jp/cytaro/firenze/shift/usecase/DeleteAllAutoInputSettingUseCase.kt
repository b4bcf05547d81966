/*
 * Clears the auto-input setting for every day of the week of one shop by writing an empty request
 * through the config repository. Nothing is written when no auth info is available.
 */
package jp.cytaro.firenze.shift.usecase

import jp.cytaro.firenze.repository.AuthRepository
import jp.cytaro.firenze.repository.ConfigRepositoryContract
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.ShiftDayOfWeek
import jp.cytaro.firenze.shift.model.ShiftRequest
import jp.cytaro.firenze.shift.model.ShopId

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.threeten.bp.DayOfWeek

/**
 * 自動入力を設定を全て削除します
 */
class DeleteAllAutoInputSettingUseCase(
    private val authRepository: AuthRepository,
    private val configRepository: ConfigRepositoryContract
) {
    suspend fun execute(firebaseShopId: FirebaseShopId) {
        withContext(Dispatchers.IO) {
            val authInfo = authRepository.getAuthInfo() ?: return@withContext
            // DayOfWeek.values() yields all seven days, so seven upserts are made, each with
            // ShiftRequest.Empty and a ShopId built from the Firebase shop id's value.
            DayOfWeek.values().forEach { week ->
                val shiftDayOfWeek = ShiftDayOfWeek(
                    shopId = ShopId(firebaseShopId.value),
                    value = week,
                    shiftRequest = ShiftRequest.Empty
                )
                configRepository.upsertAutoShiftInputConfig(authInfo, shiftDayOfWeek)
            }
        }
    }
}
