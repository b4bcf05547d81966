package jp.cytaro.firenze.entities

import com.squareup.moshi.Json

/**
 * メンテナンス状態・ポーリング・アプリバージョンの設定
 */
data class ShiftConfig(
    @Json(name = "format") val format: String,
    @Json(name = "maintaining") val maintaining: Boolean,
    @Json(name = "maintenanceMessage") val maintenanceMessage: String?,
    @Json(name = "polling") val polling: Polling,
    @Json(name = "appVersion") val appVersion: AppVersion?
)
