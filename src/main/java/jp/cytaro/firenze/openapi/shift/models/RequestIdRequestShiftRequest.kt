/*
 * Request body of an id, a shop string and a nullable comment that has no default.
 */
package jp.cytaro.firenze.openapi.shift.models

import com.squareup.moshi.Json

data class RequestIdRequestShiftRequest(
    @Json(name = "id")
    val id: Long,

    @Json(name = "fs_shop_id")
    val fsShopId: String,

    @Json(name = "comment")
    val comment: String?,
)
