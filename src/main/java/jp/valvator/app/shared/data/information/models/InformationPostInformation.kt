/*
 * Serializable model of a notice posting carried as JSON through kotlinx.serialization, with
 * snake_case keys mapped by SerialName. Title, detail, the admission flag and the two targeting
 * enums have no default, so decoding fails when any of them is missing. Every other field is
 * nullable and defaults to null, so those keys may be absent from the input. The nested enums
 * define the only accepted wire strings for push targeting, approval scope and role lists.
 */
package jp.valvator.app.shared.data.information.models

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under default Json settings, null-valued defaults are left out of the encoded output unless the
 * format enables encodeDefaults, so a round trip drops absent keys rather than writing them as
 * null.
 */
@Serializable
data class InformationPostInformation(
    /** お知らせタイトル */
    @SerialName(value = "title") val title: String,
    /** お知らせ詳細 */
    @SerialName(value = "detail") val detail: String,
    /** 入店後のみ閲覧 */
    @SerialName(value = "is_only_admission") val isOnlyAdmission: Boolean,
    @SerialName(value = "push_notification_target") val pushNotificationTarget: PushNotificationTarget,
    /** 承認（事前予約・入店済）の範囲設定 */
    @SerialName(value = "approved_status_target") val approvedStatusTarget: ApprovedStatusTarget,
    /** お知らせ下書きID */
    @SerialName(value = "information_draft_id") val informationDraftId: kotlin.String? = null,
    /** お知らせカテゴリID */
    @SerialName(value = "information_category_id") val informationCategoryId: kotlin.Int? = null,
    /** ヘッダー画像URL */
    @SerialName(value = "header_image_url") val headerImageUrl: kotlin.String? = null,
    /** ヘッダーサムネイル画像URL */
    @SerialName(value = "header_image_thumbnail_url") val headerImageThumbnailUrl: kotlin.String? = null,
    /** ヘッダー詳細URL */
    @SerialName(value = "header_image_detail_url") val headerImageDetailUrl: kotlin.String? = null,
    /** 添付ファイルURL */
    @SerialName(value = "file_urls") val fileUrls: List<InformationCreateInformationDraftFileUrlsInner>? = null,
    /** 開始日時 */
    @SerialName(value = "publish_start_at") val publishStartAt: Instant? = null,
    /** 終了日時 */
    @SerialName(value = "publish_end_at") val publishEndAt: Instant? = null,
    /** 配信対象店舗ID */
    @SerialName(value = "shop_ids") val shopIds: List<Int>? = null,
    /** 配信グループID */
    @SerialName(value = "delivery_group_id") val deliveryGroupId: kotlin.Int? = null,
    /** 配信対象ロール */
    @SerialName(value = "role_names") val roleNames: List<RoleNames>? = null,
    /** 配信対象の雇用形態ID */
    @SerialName(value = "attribute_employment_status_ids") val attributeEmploymentStatusIds: List<kotlin.Int>? = null,
    /** 配信対象の役職ID */
    @SerialName(value = "attribute_post_ids") val attributePostIds: List<kotlin.Int>? = null,
    /** 配信対象のシフト区分ID */
    @SerialName(value = "attribute_category_ids") val attributeCategoryIds: List<kotlin.Int>? = null,
) {
    /**
     * プッシュ通知対象
     *
     * Values: entering,all,none
     */
    @Serializable
    enum class PushNotificationTarget(val value: String) {
        /**
         * The SerialName string is what appears on the wire, and value repeats it for code that
         * needs the raw string without a serializer.
         */
        @SerialName(value = "entering") ENTERING("entering"),
        @SerialName(value = "all") ALL("all"),
        /**
         * Any string other than these three makes decoding fail, because the field has no default
         * to fall back on.
         */
        @SerialName(value = "none") NONE("none"),
    }

    /**
     * 承認（事前予約・入店済）の範囲設定
     *
     * Values: all,pre_approved,approved
     */
    @Serializable
    enum class ApprovedStatusTarget(val value: String) {
        /**
         * All three constants pair the wire name with an identical value string, so renaming one
         * requires changing both.
         */
        @SerialName(value = "all") ALL("all"),
        @SerialName(value = "pre_approved") PRE_APPROVED("pre_approved"),
        /**
         * Keep in step with the approved_status_target values the other side accepts.
         */
        @SerialName(value = "approved") APPROVED("approved"),
    }

    /**
     * 配信対象ロール
     *
     * Values: manager,staff,supervisor
     */
    @Serializable
    enum class RoleNames(val value: String) {
        /**
         * Used as list elements in roleNames, so one unknown role string fails decoding of the
         * whole posting.
         */
        @SerialName(value = "manager") MANAGER("manager"),
        @SerialName(value = "staff") STAFF("staff"),
        /**
         * The order of these constants does not affect JSON output, because each one is encoded by
         * its SerialName.
         */
        @SerialName(value = "supervisor") SUPERVISOR("supervisor"),
    }


}
