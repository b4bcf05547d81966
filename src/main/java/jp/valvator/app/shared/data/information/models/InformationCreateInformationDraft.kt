/*
 * Holds a draft announcement to be created, in a form that kotlinx.serialization can turn into
 * JSON and read back. Each @SerialName maps a camelCase property to its snake_case JSON key. Only
 * pushNotificationTarget and spot have no default, so they must always be given. Every other field
 * defaults to null. The publish dates use kotlinx LocalDate, whose default serializer writes ISO
 * text such as 2024-04-01.
 */
package jp.valvator.app.shared.data.information.models

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 告知項目
 *
 * @param pushNotificationTarget プッシュ通知送信対象 (entering、all、none)
 * @param spot スポット告知フラグ (true もしくは false)
 * @param informationCategoryId 告知カテゴリーID
 * @param title 告知タイトル
 * @param headerImageUrl ヘッダ画像URL
 * @param detail 告知詳細
 * @param fileUrls 添付ファイルURL
 * @param approvedStatusTarget 承認ステータス
 * @param publishStartAt 公開開始日 (yyyy-mm-dd形式)
 * @param publishEndAt 公開終了日 (yyyy-mm-dd形式)
 * @param shopIds 告知店舗ID
 * @param deliveryGroupId 配信グループID
 * @param roleNames ロール名 (manager, staff, supervisor)
 */
@Serializable
data class InformationCreateInformationDraft(
    @SerialName(value = "push_notification_target") val pushNotificationTarget: PushNotificationTarget,
    val spot: Boolean,
    @SerialName(value = "information_category_id") val informationCategoryId: String? = null,
    val title: String? = null,
    @SerialName(value = "header_image_url") val headerImageUrl: String? = null,
    @SerialName(value = "header_image_thumbnail_url") val headerImageThumbnailUrl: String? = null,
    @SerialName(value = "header_image_detail_url") val headerImageDetailUrl: String? = null,
    val detail: String? = null,
    @SerialName(value = "file_urls") val fileUrls: List<InformationCreateInformationDraftFileUrlsInner>? = null,
    @SerialName(value = "is_only_admission") val isOnlyAdmission: Boolean? = null,
    @SerialName(value = "approved_status_target") val approvedStatusTarget: ApprovedStatusTarget? = null,
    @SerialName(value = "publish_start_at") val publishStartAt: LocalDate? = null,
    @SerialName(value = "publish_end_at") val publishEndAt: LocalDate? = null,
    @SerialName(value = "shop_ids") val shopIds: List<Int>? = null,
    @SerialName(value = "delivery_group_id") val deliveryGroupId: Int? = null,
    @SerialName(value = "role_names") val roleNames: List<RoleNames>? = null,
    @SerialName(value = "attribute_employment_status_ids") val attributeEmploymentStatusIds: List<Int>? = null,
    @SerialName(value = "attribute_post_ids") val attributePostIds: List<Int>? = null,
    @SerialName(value = "attribute_category_ids") val attributeCategoryIds: List<Int>? = null
) {

    // Decides who gets a push notification. Each constant's @SerialName equals its value string,
    // so the JSON text and .value always match. For example, ENTERING is written as "entering".
    @Serializable
    enum class PushNotificationTarget(val value: String) {
        @SerialName(value = "entering") ENTERING("entering"),
        @SerialName(value = "all") ALL("all"),
        /**
         * NONE is an explicit choice that is sent as "none". It is different from leaving a field
         * null, and this field cannot be null anyway.
         */
        @SerialName(value = "none") NONE("none");
    }

    /**
     * 承認ステータス
     *
     * Values: all,pre_approved,approved
     */
    @Serializable
    enum class ApprovedStatusTarget(val value: String) {
        @SerialName(value = "all") ALL("all"),
        /**
         * The JSON name keeps its underscore, so PRE_APPROVED is sent as "pre_approved".
         */
        @SerialName(value = "pre_approved") PRE_APPROVED("pre_approved"),
        @SerialName(value = "approved") APPROVED("approved");
    }
    // Used as list elements in roleNames, so a value of MANAGER and STAFF serializes as
    // ["manager","staff"].
    @Serializable
    enum class RoleNames(val value: String) {
        @SerialName(value = "manager") MANAGER("manager"),
        @SerialName(value = "staff") STAFF("staff"),
        @SerialName(value = "supervisor") SUPERVISOR("supervisor");
    }
}
