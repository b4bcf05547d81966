/*
 * Reads the current auto-input configuration for a shop and, when the shop's shift setting has
 * patterns disabled, clears every day whose saved request is a pattern by registering it again as
 * empty. Only the first emission of the config flow is used; if the flow completes with no value,
 * nothing happens.
 */
package jp.cytaro.firenze.shift.usecase

import jp.cytaro.firenze.shift.model.AllSettings
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.ShiftRequest
import jp.cytaro.firenze.shift.model.ShopShiftSetting

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

/**
 * 店舗設定でシフトパターンが無効なときに、登録しているシフトパターンの設定を削除する
 */
class DeleteAutoShiftSettingIfNotMatchUseCase(
    private val getAutoInputConfigUseCase: GetAutoInputConfigUseCase,
    private val registerAutoInputSettingUseCase: RegisterAutoInputSettingUseCase,
) {
    suspend fun execute(firebaseShopId: FirebaseShopId, allSettings: AllSettings) {
        withContext(Dispatchers.IO) {
            val autoShiftDayOfWeek = getAutoInputConfigUseCase.execute(firebaseShopId).firstOrNull() ?: return@withContext

            // A Define setting matches only when enableShiftPattern is true; NotDefine always
            // counts as a match, so no days are cleared for it.
            val matchShiftSetting = when(allSettings.shopShiftSetting) {
                is ShopShiftSetting.Define -> {
                    allSettings.shopShiftSetting.enableShiftPattern
                }
                ShopShiftSetting.NotDefine -> true
            }

            // 定時と設定が異なる場合は設定を削除
            if(!matchShiftSetting) {
                autoShiftDayOfWeek.shiftDayOfWeekList.forEach {
                    when(it.shiftRequest) {
                        is ShiftRequest.Time -> {
                            // todo: 処理を実装
                        }
                        is ShiftRequest.Pattern -> {
                            // パターンの設定だけを削除する
                            val shiftDayOfWeekRequest = it.copy(shiftRequest = ShiftRequest.Empty)
                            // Days are registered one at a time in list order; holiday and empty
                            // requests fall through with no write.
                            registerAutoInputSettingUseCase.execute(shiftDayOfWeekRequest)
                        }
                        ShiftRequest.DesiredHoliday,
                        ShiftRequest.PaidHoliday,
                        ShiftRequest.PublicHoliday,
                        ShiftRequest.Empty -> { }
                    }
                }
            }
        }
    }
}
