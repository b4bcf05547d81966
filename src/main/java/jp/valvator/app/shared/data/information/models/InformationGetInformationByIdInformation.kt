/*
 * Describes one information item as returned by a get-by-id response, decoded from JSON with
 * kotlinx.serialization. Every property is nullable and defaults to null, so a key missing from
 * the payload yields null instead of a decoding error. @SerialName maps the snake_case keys to
 * camelCase properties. Nested enums limit the push target, approval target and role fields to
 * fixed wire strings.
 */
package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The shops list and the three attribute lists share one element type, so each of them decodes
 * from objects of the same shape.
 */
@Serializable
data class InformationGetInformationByIdInformation (
    @SerialName("information_id")
    val informationId: String? = null,
    val status: String? = null,
    @SerialName("create_user_name")
    val createUserName: String? = null,
    @SerialName("information_category")
    val informationCategory: InformationGetInformationByIdInformationInformationCategory? = null,
    val title: String? = null,
    @SerialName("header_image_url")
    val headerImageUrl: String? = null,
    @SerialName("header_image_thumbnail_url")
    val headerImageThumbnailUrl: String? = null,
    @SerialName("header_image_detail_url")
    val headerImageDetailUrl: String? = null,
    val detail: String? = null,
    @SerialName("file_urls")
    val fileUrls: List<InformationAttachment>? = null,
    @SerialName("is_only_admission")
    val isOnlyAdmission: Boolean? = null,
    @SerialName("push_notification_target")
    val pushNotificationTarget: PushNotificationTarget? = null,
    @SerialName("approved_status_target")
    val approvedStatusTarget: ApprovedStatusTarget? = null,
    @SerialName("publish_start_at")
    val publishStartAt: String? = null,
    @SerialName("publish_end_at")
    val publishEndAt: String? = null,
    val shops: List<InformationGetInformationByIdInformationAddress>? = null,
    @SerialName("delivery_group")
    val deliveryGroup: InformationGetInformationByIdInformationDeliveryGroup? = null,
    @SerialName("role_names")
    val roleNames: List<RoleNames>? = null,
    @SerialName("attribute_employment_statuses")
    val attributeEmploymentStatuses: List<InformationGetInformationByIdInformationAddress>? = null,
    @SerialName("attribute_posts")
    val attributePosts:List<InformationGetInformationByIdInformationAddress>? = null,
    @SerialName("attribute_categories")
    val attributeCategories:List<InformationGetInformationByIdInformationAddress>? = null

) {
    /**
     * 個別プッシュ通知の対象
     */
    @Serializable
    enum class PushNotificationTarget(val value: kotlin.String) {
        @SerialName(value = "entering")
        ENTERING("entering"),

        @SerialName(value = "all")
        ALL("all"),

        @SerialName(value = "none")
        NONE("none"),
    }

    /**
     * サービス利用者の対象
     */
    @Serializable
    enum class ApprovedStatusTarget(val value: kotlin.String) {
        /**
         * Under a default Json configuration, a string other than these three makes decoding of
         * the whole object fail instead of yielding null.
         */
        @SerialName(value = "all")
        ALL("all"),

        @SerialName(value = "pre_approved")
        PRE_APPROVED("pre_approved"),

        @SerialName(value = "approved")
        APPROVED("approved"),
    }

    @Serializable
    enum class RoleNames(val value: kotlin.String) {
        /**
         * Because role_names is a list, several roles can appear at once, and each entry must
         * match one of these strings.
         */
        @SerialName(value = "manager")
        MANAGER("manager"),

        @SerialName(value = "staff")
        STAFF("staff"),

        @SerialName(value = "supervisor")
        SUPERVISOR("supervisor"),
    }
}
