/*
 * Holds the parsed JSON reply for one group coupon: a status, a code and an optional coupon
 * detail. The detail keeps the server's fields as raw strings and numbers. It also works out
 * display flags once, when the object is built. Date strings are parsed with the pattern
 * "yyyy-MM-dd HH:mm" in the Japanese locale, and a missing date leaves that side of the window
 * open.
 */
package jp.cytaro.firenze.openapi.coupon.response

import com.squareup.moshi.Json
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import jp.cytaro.firenze.openapi.Code
import jp.cytaro.firenze.openapi.Status

/**
 * The data field is nullable and defaults to null, so a reply without a "data" key still maps to
 * this class.
 */
data class GroupCouponDetailResponse(
    @Json(name = "status")
    val status: Status,
    @Json(name = "code")
    val code: Code,
    @Json(name = "data")
    val data: CouponDetail? = null
) {
    /**
     * The limit and usage counts fall back to 0 through their defaults, but couponCodeType and the
     * four Booleans have no default.
     */
    data class CouponDetail(
        @Json(name = "id")
        val id: Int,
        @Json(name = "company_id")
        val companyId: String?,
        @Json(name = "shop_id")
        val shopId: Int?,
        @Json(name = "fs_shop_id")
        val fsShopId: String?,
        @Json(name = "shop_name")
        val shopName: String?,
        @Json(name = "mid_shop_image_url")
        val midShopImageUrl: String?,
        @Json(name = "thumb_shop_image_url")
        val thumbShopImageUrl: String?,
        @Json(name = "title")
        val title: String?,
        @Json(name = "coupon_code_type")
        val couponCodeType: Int,
        @Json(name = "coupon_code")
        val couponCode: String?,
        @Json(name = "explanation")
        val explanation: String?,
        @Json(name = "coupon_category_id")
        val couponCategoryId: Int?,
        @Json(name = "coupon_category_name")
        val couponCategoryName: String?,
        @Json(name = "original_price")
        val originalPrice: Int?,
        @Json(name = "coupon_type")
        val couponType: Int?,
        @Json(name = "coupon_type_name")
        val couponTypeName: String?,
        @Json(name = "coupon_value")
        val couponValue: String?,
        @Json(name = "mid_image_url")
        val midImageUrl: String?,
        @Json(name = "thumb_image_url")
        val thumbImageUrl: String?,
        @Json(name = "publish_start")
        val publishStart: String?,
        @Json(name = "publish_end")
        val publishEnd: String?,
        @Json(name = "available_start")
        val availableStart: String?,
        @Json(name = "available_end")
        val availableEnd: String?,
        @Json(name = "person_limit")
        val personLimit: Int = 0,
        @Json(name = "daily_limit")
        val dailyLimit: Int = 0,
        @Json(name = "total_limit")
        val totalLimit: Int = 0,
        @Json(name = "created_at")
        val createdAt: String?,
        @Json(name = "updated_at")
        val updatedAt: String?,
        @Json(name = "person_usage")
        val personUsage: Int = 0,
        @Json(name = "daily_usage")
        val dailyUsage: Int = 0,
        @Json(name = "total_usage")
        val totalUsage: Int = 0,
        @Json(name = "is_favorite")
        val isFavorite: Boolean,
        @Json(name = "can_use_coupon")
        val canUseCoupon: Boolean,
        @Json(name = "can_coupon_redisplay")
        val canCouponRedisplay: Boolean,
        @Json(name = "is_answered_survey")
        val isAnsweredSurvey: Boolean
    ) {
        // Availability window is evaluated against the current time when the object is created
        val isAfterAvailableStartDate = Date().after(availableStart?.let { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.JAPAN).parse(it) } ?: Date(0))
        // A null availableEnd becomes Date(Long.MAX_VALUE), so this check is true; a null start
        // likewise becomes Date(0), so the start check passes. A string that doesn't match the
        // pattern makes parse throw ParseException during construction.
        val isBeforeAvailableEndDate = Date().before(availableEnd?.let { SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.JAPAN).parse(it) } ?: Date(Long.MAX_VALUE))
        // Example: with couponCodeType 4, an unanswered survey and the current time inside the
        // window, this is true; once the survey is answered it turns false.
        val hasQuestionnaireButton = couponCodeType == 4 && !isAnsweredSurvey && isAfterAvailableStartDate && isBeforeAvailableEndDate
        // This mirrors title and stays null when title is null.
        val ticketTitle = title
        // Only values above 4 count here, so 5 gives true, while 4, 0 and negative values give
        // false.
        val isUnexpectedCouponCodeType = couponCodeType > 4
    }
}
