/*
 * Moshi model for a reply whose data object holds a stored coupon user record, alongside the
 * shared status and code fields.
 */
package jp.cytaro.firenze.openapi.coupon.models

import com.squareup.moshi.Json
import jp.cytaro.firenze.openapi.Code
import jp.cytaro.firenze.openapi.Status

data class CouponUserInfoResponse(
    @Json(name = "status") val status: Status,
    @Json(name = "code") val code: Code,
    @Json(name = "data") val data: UserInfo
) {
    /**
     * Reviewed and notify_enabled are decoded as integers rather than Booleans, and both
     * timestamps stay as unparsed strings.
     */
    data class UserInfo(
        @Json(name = "id") val id: Int,
        @Json(name = "company_id") val companyId: String,
        @Json(name = "user_id") val userId: String,
        @Json(name = "sex") val sex: Int,
        @Json(name = "postcode") val postcode: Int,
        @Json(name = "review_view_count") val reviewViewCount: Int,
        @Json(name = "reviewed") val reviewed: Int,
        @Json(name = "notify_enabled") val notifyEnabled: Int,
        @Json(name = "created_at") val createdAt: String,
        @Json(name = "updated_at") val updatedAt: String
    )
}
