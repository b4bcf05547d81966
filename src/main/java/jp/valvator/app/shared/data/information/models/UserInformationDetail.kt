/*
 * Holds one information item's detail as decoded by kotlinx.serialization, mapping each snake_case
 * JSON key to a property.
 */
package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the category name and image URL accept JSON null; publishStartAt is read as an Int, so a
 * number outside Int range fails decoding.
 */
@Serializable
data class UserInformationDetail(
    @SerialName("information_id")
    val informationId: String,

    @SerialName("information_category_name")
    val informationCategoryName: String?,

    @SerialName("title")
    val title: String,

    @SerialName("publish_start_at")
    val publishStartAt: Int,

    @SerialName("create_user_name")
    val createUserName: String,

    @SerialName("image_url")
    val imageUrl: String?,

    @SerialName("attachments")
    val attachments: List<UserInformationAttachment>,

    @SerialName("detail")
    val detail: String
)
