/*
 * Same body shape as the ID variant, but with RequestRequestShiftRequest as the shift request
 * header type.
 */
package jp.cytaro.firenze.shift.repository.api.param

import com.squareup.moshi.Json
import jp.cytaro.firenze.openapi.shift.models.RequestRequestShiftRequest

internal data class RequestRequest(
    @Json(name = "shift_request") val shiftRequest: RequestRequestShiftRequest,
    @Json(name = "shift_request_days") val shiftRequestParamRequestDays: List<ShiftRequestParam>
)
