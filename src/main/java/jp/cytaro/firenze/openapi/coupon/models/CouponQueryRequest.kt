package jp.cytaro.firenze.openapi.coupon.models

import com.squareup.moshi.Json

/**
 * クーポン記事クエリリクエスト
 *
 * @param perPage 取得する件数
 * @param page ページ数
 * @param categoryId クーポンカテゴリID
 * @param shopId 店舗ID
 * @param isFavorite お気に入りフラグ
 */
data class CouponQueryRequest(
    @Json(name = "per_page") val perPage: Int? = 20,
    @Json(name = "page") val page: Int? = 1,
    @Json(name = "category_id") val categoryId: String? = null,
    @Json(name = "shop_id") val shopId: String? = null,
    @Json(name = "is_favorite") val isFavorite: Boolean = false,
)
