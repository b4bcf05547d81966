/*
 * Shift request record exchanged as JSON, with each property bound to its snake_case key through
 * Moshi's @Json. Only the comment and the deletion time are nullable, and both default to null.
 * Every other property is non-null and has no default.
 */
package jp.cytaro.firenze.openapi.shift.models

import com.squareup.moshi.Json
import org.threeten.bp.OffsetDateTime

data class ShiftRequest (
    /* ID */
    @Json(name="id")
    val id: Long,

    /* Firenze Company ID */
    @Json(name="company_id")
    val companyId: String,

    /* ユーザーが所属する店舗の ID */
    @Json(name="shop_id")
    val shopId: Long,

    /* Firenze Shop ID */
    @Json(name="fs_shop_id")
    val fsShopId: String,

    /* ユーザーの ID */
    @Json(name="user_id")
    val userId: Long,

    /* Firenze User ID */
    @Json(name="fs_user_id")
    val fsUserId: String,

    /* シフト希望提出期間の ID */
    @Json(name="shift_request_requirement_id")
    val shiftRequestRequirementId: Long,

    /* ステータス */
    @Json(name="status")
    val status: Status,

    /* 登録日時 */
    @Json(name="created_at")
    val createdAt: OffsetDateTime,

    /* 更新日時 */
    @Json(name="updated_at")
    val updatedAt: OffsetDateTime,

    /* コメント */
    @Json(name="comment")
    val comment: String? = null,

    /* 削除日時 */
    @Json(name="deleted_at")
    val deletedAt: OffsetDateTime? = null
) {

    /**
    * ステータス
    * Values: submit,overdue_submit
    */

    enum class Status(val value: String){
    
        @Json(name = "submit") submit("submit"),
        @Json(name = "overdue_submit") overdue_submit("overdue_submit");
    }

}
