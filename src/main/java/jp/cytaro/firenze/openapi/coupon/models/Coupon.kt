package jp.cytaro.firenze.openapi.coupon.models

import com.squareup.moshi.Json

/*
 * クーポン
 *
 */
data class Coupon(

    @Json(name ="id")
    val id: Int,
    @Json(name ="company_id")
    val companyId: String?,
    @Json(name ="shop_id")
    val shopId: Int?,
    @Json(name ="fs_shop_id")
    val fsShopId: String?,
    @Json(name ="shop_name")
    val shopName: String?,
    @Json(name ="mid_shop_image_url")
    val midShopImageUrl: String?,
    @Json(name ="thumb_shop_image_url")
    val thumbShopImageUrl: String?,
    @Json(name ="title")
    val title: String?,
    @Json(name ="coupon_code")
    val couponCode: String?,
    @Json(name ="explanation")
    val explanation: String?,
    @Json(name ="coupon_category_id")
    val couponCategoryId: Int?,
    @Json(name ="coupon_category_name")
    val couponCategoryName: String?,
    @Json(name ="original_price")
    val originalPrice: Int?,
    @Json(name ="coupon_type")
    val couponType: Int?,
    @Json(name ="coupon_type_name")
    val couponTypeName: String?,
    @Json(name ="coupon_value")
    val couponValue: String?,
    @Json(name ="mid_image_url")
    val midImageUrl: String?,
    @Json(name ="thumb_image_url")
    val thumbImageUrl: String?,
    @Json(name ="publish_start")
    val publishStart: String?,
    @Json(name ="publish_end")
    val publishEnd: String?,
    @Json(name ="available_start")
    val availableStart: String?,
    @Json(name ="available_end")
    val availableEnd: String?,
    @Json(name ="person_limit")
    val personLimit: Int = 0,
    @Json(name ="daily_limit")
    val dailyLimit: Int = 0,
    @Json(name ="total_limit")
    val totalLimit: Int = 0,
    @Json(name ="created_at")
    val createdAt: String?,
    @Json(name ="updated_at")
    val updatedAt: String?,
    @Json(name ="person_usage")
    val personUsage: Int = 0,
    @Json(name ="daily_usage")
    val dailyUsage: Int = 0,
    @Json(name ="total_usage")
    val totalUsage: Int = 0,
    @Json(name ="is_favorite")
    var isFavorite: Boolean = false,
    @Json(name ="can_use_coupon")
    val canUseCoupon: Boolean = false,
    @Json(name ="can_coupon_redisplay")
    val canCouponRedisplay: Boolean = false,
    @Json(name ="is_no_deadline")
    val isNoDeadline: Boolean = false
)
