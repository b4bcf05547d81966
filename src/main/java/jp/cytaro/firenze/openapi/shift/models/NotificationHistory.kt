package jp.cytaro.firenze.openapi.shift.models

import com.squareup.moshi.Json
import org.threeten.bp.OffsetDateTime

/**
 * Holds feature and notification key as raw strings so an unrecognized value from the server still
 * parses; the typed getters below map them onto enums on each access.
 */
data class NotificationHistory(
    @Json(name = "id")
    val id: Long,

    @Json(name = "feature")
    val featureValue: String,

    @Json(name = "message")
    val message: String,

    @Json(name = "notification_key")
    val notificationKeyValue: String,

    @Json(name = "notified_at")
    val notifiedAt: OffsetDateTime,

    @Json(name = "shop_id")
    val shopId: Long? = null,

    @Json(name = "data")
    val data: Map<String, Any>? = null,

    @Json(name = "created_at")
    val createdAt: OffsetDateTime? = null,

    @Json(name = "updated_at")
    val updatedAt: OffsetDateTime? = null,
) {
    // Falls back to unknown when the raw value matches no known feature
    val feature: FeatureType
        get() = FeatureType.values().firstOrNull { it.value == featureValue } ?: FeatureType.unknown

    // Falls back to unknown when the raw value matches no known notification key
    val notificationKey: NotificationKeyType
        get() = NotificationKeyType.values().firstOrNull { it.value == notificationKeyValue } ?: NotificationKeyType.unknown
}
