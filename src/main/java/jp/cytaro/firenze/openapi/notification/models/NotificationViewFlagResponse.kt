package jp.cytaro.firenze.openapi.notification.models

import com.squareup.moshi.Json
import jp.cytaro.firenze.openapi.Code
import jp.cytaro.firenze.openapi.Status

/**
 * お知らせ閲覧可否レスポンス
 *
 * data defaults to null, so a body without it still parses and the flag reads as unknown.
 */
data class NotificationViewFlagResponse(
    @Json(name = "status")
    val status: Status,
    @Json(name = "code")
    val code: Code,
    @Json(name = "data")
    val data: NotificationViewFlag? = null
)
