/*
 * Maps the coupon category JSON response through Moshi using the @Json key names: status and code
 * sit beside a data object that wraps the category list. Within each category only id is non-null;
 * every other field is nullable, so a null value for it is kept as null.
 */
package jp.cytaro.firenze.openapi.coupon.models

import com.squareup.moshi.Json
import jp.cytaro.firenze.openapi.Code
import jp.cytaro.firenze.openapi.Status

/**
 * クーポンカテゴリレスポンス
 */
data class CouponCategoryResponse(

    @Json(name = "status")
    val status: Status,

    @Json(name = "code")
    val code: Code,

    @Json(name = "data")
    val data: CouponCategoryData,

) {
    /**
     * couponCategory is nullable, so callers must treat a null list separately from an empty one.
     */
    data class CouponCategoryData(

        /**
         * クーポンカテゴリ
         */
        @Json(name = "couponCategory")
        val couponCategory: List<CouponCategory>?,
    ) {
        /**
         * クーポンカテゴリエンティティ
         */
        data class CouponCategory(
            @Json(name = "id") val id: Int,
            @Json(name = "code") val code: String?,
            @Json(name = "name") val name: String?,
            @Json(name = "order") val order: Int?,
            @Json(name = "cms_code") val cmsCode: String?,
            @Json(name = "created_at") val createdAt: String?,
            @Json(name = "updated_at") val updatedAt: String?,
            @Json(name = "deleted_at") val deletedAt: String?
        )
    }
}
