package jp.cytaro.firenze.openapi.coupon.models

import com.squareup.moshi.Json

/**
 * クーポン通知をONまたはOFFにする
 */
data class CouponNotifyBody(
    @Json(name = "is_notify") val isNotify: Boolean
)
