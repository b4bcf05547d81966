/*
 * Describes the JSON body of a coupon detail reply, which Moshi maps through the @Json names into
 * a status-and-code wrapper around one CouponDetail. CouponDetail also computes availability and
 * questionnaire flags once, when the object is built, so they reflect the clock at parse time and
 * never change afterwards.
 */
package jp.cytaro.firenze.openapi.coupon.models

import com.squareup.moshi.Json

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import jp.cytaro.firenze.openapi.Code
import jp.cytaro.firenze.openapi.Status

/**
 * クーポン詳細
 */
data class CouponDetailResponse(
  @Json(name = "status") val status: Status,
  @Json(name = "code") val code: Code,
  @Json(name = "data") val data: CouponDetail
) {
  /**
   * Limits, usage counts and isNoDeadline take their defaults when the key is absent, while
   * couponCodeType and the other Boolean flags have none.
   */
  data class CouponDetail(
    @Json(name = "id") val id: Int,
    @Json(name = "company_id") val companyId: String?,
    @Json(name = "shop_id") val shopId: Int?,
    @Json(name = "fs_shop_id") val fsShopId: String?,
    @Json(name = "shop_name") val shopName: String?,
    @Json(name = "mid_shop_image_url") val midShopImageUrl: String?,
    @Json(name = "thumb_shop_image_url") val thumbShopImageUrl: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "coupon_code_type") val couponCodeType: Int,
    //  4: アンケート, 4より大きい値は想定外
    @Json(name = "coupon_code") val couponCode: String?,
    @Json(name = "explanation") val explanation: String?,
    @Json(name = "coupon_category_id") val couponCategoryId: Int?,
    @Json(name = "coupon_category_name") val couponCategoryName: String?,
    @Json(name = "original_price") val originalPrice: Int?,
    @Json(name = "coupon_type") val couponType: Int?,
    @Json(name = "coupon_type_name") val couponTypeName: String?,
    @Json(name = "coupon_value") val couponValue: String?,
    @Json(name = "mid_image_url") val midImageUrl: String?,
    @Json(name = "thumb_image_url") val thumbImageUrl: String?,
    @Json(name = "publish_start") val publishStart: String?,
    @Json(name = "publish_end") val publishEnd: String?,
    @Json(name = "available_start") val availableStart: String?,
    @Json(name = "available_end") val availableEnd: String?,
    @Json(name = "person_limit") val personLimit: Int = 0,
    @Json(name = "daily_limit") val dailyLimit: Int = 0,
    @Json(name = "total_limit") val totalLimit: Int = 0,
    @Json(name = "created_at") val createdAt: String?,
    @Json(name = "updated_at") val updatedAt: String?,
    @Json(name = "person_usage") val personUsage: Int = 0,
    @Json(name = "daily_usage") val dailyUsage: Int = 0,
    @Json(name = "total_usage") val totalUsage: Int = 0,
    @Json(name = "is_favorite") val isFavorite: Boolean,
    @Json(name = "can_use_coupon") val canUseCoupon: Boolean,
    @Json(name = "can_coupon_redisplay") val canCouponRedisplay: Boolean,
    @Json(name = "is_answered_survey") val isAnsweredSurvey: Boolean,
    @Json(name = "is_no_deadline") val isNoDeadline: Boolean = false
    // 期限無の扱いをする
) {
    // Parses availableStart as "yyyy-MM-dd HH:mm" in the JVM's default time zone; a null start
    // becomes the epoch, so the flag is true, and a string in another shape throws ParseException
    // while the object is built.
    val isAfterAvailableStartDate: Boolean = Date().after(availableStart?.let {SimpleDateFormat(
      "yyyy-MM-dd HH:mm",
      Locale.JAPAN
    ).parse(it)
    } ?: Date(0))

    // A null end becomes the largest Date, so a coupon without an end never counts as expired;
    // isNoDeadline is not consulted here.
    val isBeforeAvailableEndDate: Boolean = Date().before(availableEnd?.let {SimpleDateFormat(
      "yyyy-MM-dd HH:mm",
      Locale.JAPAN
    ).parse(it)
    } ?: Date(Long.MAX_VALUE))

    // Must stay below both date flags, because Kotlin runs initializers in declaration order and
    // an earlier read would see false.
    val hasQuestionnaireButton: Boolean = (this.couponCodeType == 4 && !this.isAnsweredSurvey
            && this.isAfterAvailableStartDate && this.isBeforeAvailableEndDate)

    val ticketTitle = title

    // Catches 5 and above only; negative values are not flagged.
    val isUnexpectedCouponCodeType: Boolean = couponCodeType > 4
  }
}
