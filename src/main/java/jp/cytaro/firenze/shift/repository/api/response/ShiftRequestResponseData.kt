/*
 * Payload of a shift request reply: the request itself plus its per-day entries, both nullable and
 * defaulting to null.
 */
package jp.cytaro.firenze.shift.repository.api.response

import com.squareup.moshi.Json
import jp.cytaro.firenze.openapi.shift.models.ShiftRequest

data class ShiftRequestResponseData(
    @Json(name = "shift_request") val shiftRequest: ShiftRequest? = null,
    @Json(name = "shift_request_days") val shiftRequestDays: List<ShiftRequestDayResponse>? = null
)
