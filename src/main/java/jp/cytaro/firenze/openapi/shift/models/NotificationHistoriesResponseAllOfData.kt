package jp.cytaro.firenze.openapi.shift.models

import com.squareup.moshi.Json

/**
 * お知らせ履歴レスポンスのデータ
 *
 */
data class NotificationHistoriesResponseAllOfData (

    @Json(name = "notification_histories")
    val notificationHistories: kotlin.collections.List<NotificationHistory>? = null

)
