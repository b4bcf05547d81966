package jp.cytaro.firenze.openapi.coupon.models

import com.squareup.moshi.Json
import jp.cytaro.firenze.openapi.Code
import jp.cytaro.firenze.openapi.Status

/**
 * クーポン情報レスポンス
 */
data class CouponResponse (
    @Json(name = "status") val status: Status,

    @Json(name = "code") val code: Code,

    @Json(name = "data") val data: Coupon? = null
)
