/*
 * Defines the kotlinx.serialization request body for updating an information draft by id. It is a
 * data class whose properties map to snake_case JSON keys, with three nested enums that limit some
 * fields to fixed string sets. Only pushNotificationTarget and spot must be given, and every other
 * field defaults to null.
 */
package jp.valvator.app.shared.data.information.models

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nullable fields default to null, so a caller sets only what it changes. Whether those nulls
 * appear in the JSON or are left out depends on the Json instance's encodeDefaults and
 * explicitNulls settings, not on this class.
 */
@Serializable
data class InformationUpdateInformationDraftById(
    @SerialName(value = "push_notification_target")
    val pushNotificationTarget: PushNotificationTarget,
    @SerialName(value = "spot")
    val spot: Boolean,
    @SerialName(value = "information_category_id")
    val informationCategoryId: String? = null,
    @SerialName(value = "title")
    val title: String? = null,
    @SerialName(value = "header_image_url")
    val headerImageUrl: String? = null,
    @SerialName(value = "header_image_thumbnail_url")
    val headerImageThumbnailUrl: String? = null,
    @SerialName(value = "header_image_detail_url")
    val headerImageDetailUrl: String? = null,
    @SerialName(value = "detail")
    val detail: String? = null,
    @SerialName(value = "file_urls")
    val fileUrls: List<InformationCreateInformationDraftFileUrlsInner>? = null,
    @SerialName(value = "is_only_admission")
    val isOnlyAdmission: Boolean? = null,
    @SerialName(value = "approved_status_target")
    val approvedStatusTarget: ApprovedStatusTarget? = null,
    @SerialName(value = "publish_start_at")
    val publishStartAt: LocalDate? = null,
    @SerialName(value = "publish_end_at")
    val publishEndAt: LocalDate? = null,
    @SerialName(value = "shop_ids")
    val shopIds: List<Int>? = null,
    @SerialName(value = "delivery_group_id")
    val deliveryGroupId: Int? = null,
    @SerialName(value = "role_names")
    val roleNames: List<RoleNames>? = null,
    @SerialName(value = "attribute_employment_status_ids")
    val attributeEmploymentStatusIds: List<Int>? = null,
    @SerialName(value = "attribute_post_ids")
    val attributePostIds: List<Int>? = null,
    @SerialName(value = "attribute_category_ids")
    val attributeCategoryIds: List<Int>? = null,
){
    // The SerialName on each constant decides the JSON string, not the value property. Both hold
    // the same text, and value repeats it for code that needs the raw string.
    @Serializable
    enum class PushNotificationTarget(val value: String) {
        @SerialName(value = "entering")
        ENTERING("entering"),
        @SerialName(value = "all")
        ALL("all"),
        @SerialName(value = "none")
        NONE("none"),
    }

    /**
     * Values: manager,staff,supervisor
     */
    @Serializable
    enum class RoleNames(val value: String) {
        @SerialName(value = "manager")
        MANAGER("manager"),
        @SerialName(value = "staff")
        STAFF("staff"),
        @SerialName(value = "supervisor")
        SUPERVISOR("supervisor"),
    }

    // When decoding, a string outside these constants fails with a SerializationException unless
    // the Json instance is set to coerce or ignore unknown values.
    @Serializable
    enum class ApprovedStatusTarget(val value: String) {
        @SerialName(value = "all")
        ALL("all"),
        @SerialName(value = "pre_approved")
        PRE_APPROVED("pre_approved"),
        @SerialName(value = "approved")
        APPROVED("approved"),
    }
}
