/*
 * Moshi-mapped envelope for a shift request reply: the status and code enums each hold exactly one
 * constant, and the data payload defaults to null when the key is absent.
 */
package jp.cytaro.firenze.shift.repository.api.response

import com.squareup.moshi.Json

data class ShiftRequestResponse(
    @Json(name = "status") val status: Status,
    @Json(name = "code") val code: Code,
    @Json(name = "data") val dataShift: ShiftRequestResponseData? = null
) {

    enum class Code(val value: kotlin.Int) {
        @Json(name = "200")
        _200(200);
    }

    enum class Status(val value: kotlin.String) {
        @Json(name = "success")
        SUCCESS("success");

    }

}
