/*
 * Holds one information record decoded from JSON by kotlinx.serialization, mapping the payload's
 * snake_case keys to camelCase properties through SerialName. Values are kept as they arrive, so
 * publishStartAt stays an unparsed string.
 */
package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property except title has no default, so decoding fails when any of those keys is missing
 * from the payload. A missing title decodes as null.
 */
@Serializable
data class InformationGetInformationInformation(
    val id: String,
    @SerialName("publish_start_at")
    val publishStartAt: String,
    @SerialName("information_category_name")
    val informationCategoryName: String,
    @SerialName("create_user_name")
    val createUserName: String,
    @SerialName("shop_ids")
    val shopIds: List<Int>,
    @SerialName("use_delivery_group")
    val useDeliveryGroup: Boolean,
    @SerialName("use_role_manager")
    val useRoleManager: Boolean,
    @SerialName("use_role_staff")
    val useRoleStaff: Boolean,
    @SerialName("use_role_supervisor")
    val useRoleSupervisor: Boolean,
    @SerialName("use_attribute")
    val useAttribute: Boolean,
    @SerialName("has_attachment")
    val hasAttachment: Boolean,
    @SerialName("analysis_user_count")
    val analysisUserCount: Int,
    @SerialName("analysis_user_open_count")
    val analysisUserOpenCount: Int,
    @SerialName("open_rate")
    val openRate: Int,
    val status: String,
    @SerialName("is_only_admission")
    val isOnlyAdmission: Boolean,
    val title: String? = null
)
