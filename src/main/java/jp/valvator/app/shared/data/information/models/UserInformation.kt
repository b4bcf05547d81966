/*
 * Carries one information entry's summary, decoded from JSON by kotlinx.serialization.
 */
package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Snake_case keys map to these properties through SerialName; only the category name and image URL
 * may be missing, becoming null, and any other absent key fails decoding.
 */
@Serializable
data class UserInformation(
    @SerialName("information_id") val informationId: String,
    val title: String,
    @SerialName("publish_start_at") val publishStartAt: Int,
    @SerialName("create_user_name") val createUserName: String,
    @SerialName("is_opened") val isOpened: Boolean,
    @SerialName("has_attachment") val hasAttachment: Boolean,
    @SerialName("information_category_name") val informationCategoryName: String? = null,
    @SerialName("image_url") val imageUrl: String? = null,
)
