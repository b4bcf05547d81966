/*
 * Moshi maps the group coupon setting reply here; when data is present it must hold a setting
 * whose two flags arrive as Int values, not booleans.
 */
package jp.cytaro.firenze.openapi.coupon.response

import com.squareup.moshi.Json
import jp.cytaro.firenze.openapi.Code
import jp.cytaro.firenze.openapi.Status

data class GroupCouponSettingResponse(
    @Json(name = "status") val status: Status,
    @Json(name = "code") val code: Code,
    @Json(name = "data") val data: Data? = null
) {
    data class Data(
        @Json(name = "setting") val setting: Setting
    )

    data class Setting(
        @Json(name = "notify_enabled") val notifyEnabled: Int,
        @Json(name = "show_above") val showAbove: Int
    )
}
