/*
 * Wraps the response's data key, which decodes to null when absent.
 */
package jp.cytaro.firenze.openapi.shift.models

import com.squareup.moshi.Json
import jp.cytaro.firenze.shift.repository.api.response.ShiftRequestResponseData

data class RequestResponseAllOf(
    @Json(name = "data")
    val dataShift: ShiftRequestResponseData? = null
)
