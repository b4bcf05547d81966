/*
 * Moshi models for a coupon shop list response, where status and code wrap a nullable list of
 * shops and each shop may carry a nested info record. Each property reads the snake_case JSON key
 * named in its @Json annotation. Because data is nullable, callers must handle a missing list
 * apart from an empty one.
 */
package jp.cytaro.firenze.openapi.coupon.models

import com.squareup.moshi.Json
import jp.cytaro.firenze.openapi.Code
import jp.cytaro.firenze.openapi.Status

/**
 * クーポン店舗一覧
 */
data class CouponShopsResponse (
    @Json(name = "status") val status: Status,

    @Json(name = "code") val code: Code,

    @Json(name = "data") val data: List<CouponShop>?
) {
    /**
     * One shop entry, in which only id and managementCode are non-null. With Kotlin-aware Moshi
     * adapters, an entry lacking either fails to parse. authCode is Any?, so it holds whatever
     * generic value Moshi decodes there.
     */
    data class CouponShop (
        @Json(name = "id") val id: Int,

        @Json(name = "company_id") val companyId: String?,

        @Json(name = "fs_shop_id") val fsShopId: String?,

        @Json(name = "name") val name: String?,

        @Json(name = "auth_code") val authCode: Any?,

        @Json(name = "management_code") val managementCode: String,

        @Json(name = "address") val address: String?,

        @Json(name = "is_hq") val isHq: Int?,

        @Json(name = "master_division_id") val masterDivisionId: Int?,

        @Json(name = "master_brand_id") val masterBrandId: Int?,

        @Json(name = "master_area_id") val masterAreaId: Int?,

        @Json(name = "enabled") val enabled: Int?,

        @Json(name = "fs_created_at") val fsCreatedAt: String?,

        @Json(name = "fs_updated_at") val fsUpdatedAt: String?,

        @Json(name = "created_at") val createdAt: String?,

        @Json(name = "updated_at") val updatedAt: String?,

        @Json(name = "deleted_at") val deletedAt: String?,

        @Json(name = "coupon_shop_info") val couponShopInfo: CouponShopInfo?
    ) {
        /**
         * Logo details for a shop, with every field nullable so a partial object still parses.
         */
        data class CouponShopInfo (
            @Json(name = "id") val id: Int?,

            @Json(name = "company_id") val companyId: String?,

            @Json(name = "shop_id") val shopId: Int?,

            @Json(name = "mid_logo_url") val midLogoUrl: String?,

            @Json(name = "thumb_logo_url") val thumbLogoUrl: String?,

            @Json(name = "created_at") val createdAt: String?,

            @Json(name = "updated_at") val updatedAt: String?,

            @Json(name = "deleted_at") val deletedAt: String?
        )
    }
}
