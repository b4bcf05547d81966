/*
 * Moshi-serialized body carrying a shift request header plus its per-day entries under
 * shift_request and shift_request_days keys.
 */
package jp.cytaro.firenze.shift.repository.api.param

import com.squareup.moshi.Json
import jp.cytaro.firenze.openapi.shift.models.RequestIdRequestShiftRequest

internal data class RequestIdRequest(
    @Json(name = "shift_request") val shiftRequest: RequestIdRequestShiftRequest,
    @Json(name = "shift_request_days") val shiftRequestParamRequestDays: List<ShiftRequestParam>
)
