package jp.cytaro.firenze.openapi.notification.models

import com.squareup.moshi.Json

/**
 * お知らせ閲覧可否
 *
 * @param canView true when the signed-in user may view notifications
 */
data class NotificationViewFlag(
    @Json(name = "can_view")
    val canView: Boolean? = null
)
