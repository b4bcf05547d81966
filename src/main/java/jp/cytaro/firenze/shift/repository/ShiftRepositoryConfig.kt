/*
 * Holds the polling and shift settings read from JSON and picks the polling period from them.
 */
package jp.cytaro.firenze.shift.repository

import com.squareup.moshi.Json
import jp.cytaro.firenze.entities.PollingConfig
import jp.cytaro.firenze.entities.ShiftConfig

/**
 * シフトのリポジトリ用の設定クラス
 */
data class ShiftRepositoryConfig(
    @Json(name = "pollingConfig") val pollingConfig: PollingConfig,
    @Json(name = "shiftConfig") val shiftConfig: ShiftConfig
) {
    /**
     * ポーリング周期
     */
    val durationMinute: Long by lazy {
        // lazy fixes the short or long period on first read.
        if (pollingConfig.isShortPeriod) {
            shiftConfig.polling.short
        } else {
            shiftConfig.polling.long
        }
    }
}
