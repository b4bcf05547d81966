/*
 * Error payload pairing one shift-request error with a list of per-day errors, read from
 * snake_case JSON keys.
 */
package jp.cytaro.firenze.openapi.shift.models

import com.squareup.moshi.Json

data class RequestResponseDataError (
    @Json(name="shift_request")
    val shiftRequest: RequestResponseDataErrorShiftRequest,

    @Json(name="shift_request_days")
    val shiftRequestDays: List<RequestResponseDataErrorShiftRequestDays>
)
