/*
 * Holds a draft information record, fetched by id, as a kotlinx.serialization model. Every
 * property is nullable with a null default, so a JSON key missing from the payload leaves that
 * property null. @SerialName maps each snake_case key to its camelCase property. Three nested
 * enums limit the role names, approval-status target and push target to fixed strings.
 */
package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Four list fields (shops, employment statuses, posts and categories) share the element type
 * InformationGetInformationDraftByIdInformationAddress, so they decode to the same shape. The
 * attachments in fileUrls use InformationDraftAttachment instead.
 */
@Serializable
data class InformationGetInformationDraftByIdGetInformationDraftById(

	@SerialName("id")
	val id: String? = null,

	@SerialName("create_user_name")
	val createUserName: String? = null,

	@SerialName("information_category")
	val informationCategory: InformationGetInformationDraftByIdGetInformationDraftByIdInformationCategory? = null,

	@SerialName("title")
	val title: String? = null,

	@SerialName("header_image_url")
	val headerImageUrl: String? = null,

	@SerialName("header_image_thumbnail_url")
	val headerImageThumbnailUrl: String? = null,

	@SerialName("header_image_detail_url")
	val headerImageDetailUrl: String? = null,

	@SerialName("detail")
	val detail: String? = null,

	@SerialName("file_urls")
	val fileUrls: List<InformationDraftAttachment>? = null,

	@SerialName("is_only_admission")
	val isOnlyAdmission: Boolean? = null,


	@SerialName("push_notification_target")
	val pushNotificationTarget: PushNotificationTarget? = null,

	@SerialName("spot")
	val spot: Boolean? = null,

	@SerialName("approved_status_target")
	val approvedStatusTarget: ApprovedStatusTarget? = null,

	@SerialName("publish_start_at")
	val publishStartAt: String? = null,

	@SerialName("publish_end_at")
	val publishEndAt: String? = null,

	@SerialName("shops")
	val shops: List<InformationGetInformationDraftByIdInformationAddress>? = null,

	@SerialName("delivery_group")
	val deliveryGroup: InformationGetInformationDraftByIdGetInformationDraftByIdDeliveryGroup? = null,

	@SerialName("role_names")
	val roleNames: List<RoleNames>? = null,

	@SerialName("attribute_employment_statuses")
	val attributeEmploymentStatuses: List<InformationGetInformationDraftByIdInformationAddress>? = null,

	@SerialName("attribute_posts")
	val attributePosts: List<InformationGetInformationDraftByIdInformationAddress>? = null,

	@SerialName("attribute_categories")
	val attributeCategories: List<InformationGetInformationDraftByIdInformationAddress>? = null,

	@SerialName("status")
	val status: String? = null
) {
	// roleNames decodes a JSON array of these strings. For example, ["manager","staff"] becomes
	// listOf(MANAGER, STAFF).
	@Serializable
	enum class RoleNames(val value: String) {
		@SerialName("manager")
		MANAGER("manager"),
		@SerialName("staff") STAFF("staff"),
		@SerialName("supervisor") SUPERVISOR("supervisor");
	}

	// ApprovedStatusTarget and PushNotificationTarget both have an ALL constant. Because they are
	// separate nested types, the string "all" decodes to a different enum depending on the field
	// it appears in.
	@Serializable
	enum class ApprovedStatusTarget(val value: String) {
		@SerialName("all") ALL("all"),
		@SerialName("pre_approved")
		PRE_APPROVED("pre_approved"),
		@SerialName("approved") APPROVED("approved");
	}

	// The value property repeats each constant's serial name, so code can read the wire string
	// without calling the serializer.
	@Serializable
	enum class PushNotificationTarget(val value: String) {
		@SerialName("entering") ENTERING("entering"),
		@SerialName("all") ALL("all"),
		@SerialName("none") NONE("none");
	}
}
