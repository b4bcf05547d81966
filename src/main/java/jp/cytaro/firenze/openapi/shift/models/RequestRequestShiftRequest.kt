/*
 * Request body pairing a shop string with a requirement id; comment is nullable but has no
 * default, so callers must pass it.
 */
package jp.cytaro.firenze.openapi.shift.models

import com.squareup.moshi.Json

data class RequestRequestShiftRequest(
    @Json(name = "fs_shop_id")
    val fsShopId: String,

    @Json(name = "shift_request_requirement_id")
    val shiftRequestRequirementId: Long,

    @Json(name = "comment")
    val comment: String?,
)
