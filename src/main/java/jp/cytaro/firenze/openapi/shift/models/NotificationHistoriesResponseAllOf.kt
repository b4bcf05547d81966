package jp.cytaro.firenze.openapi.shift.models

import com.squareup.moshi.Json

/**
 * お知らせ履歴レスポンスのデータ
 *
 */
data class NotificationHistoriesResponseAllOf (

    @Json(name = "data")
    val `data`: NotificationHistoriesResponseAllOfData? = null

)
