/*
 * Maps the coupon favorite response: status, code and a data object holding one flag.
 */
package jp.cytaro.firenze.openapi.coupon.models

import com.squareup.moshi.Json
import jp.cytaro.firenze.openapi.Code
import jp.cytaro.firenze.openapi.Status

/**
 * クーポンお気に入りレスポンス
 */
data class CouponFavoriteResponse(
    @Json(name = "status") val status: Status,
    @Json(name = "code") val code: Code,
    @Json(name = "data") val data: CouponFavorite,
) {
    /**
     * isFavorite defaults to false when the key is absent.
     */
    data class CouponFavorite(
        @Json(name = "is_favorite") val isFavorite: Boolean = false,
    )
}
