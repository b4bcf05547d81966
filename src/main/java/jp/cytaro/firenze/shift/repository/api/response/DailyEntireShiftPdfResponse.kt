/*
 * Moshi model of the daily shift PDF response. The JSON url key is bound to the ByteArray pdf
 * property, and status and code each accept one value.
 */
package jp.cytaro.firenze.shift.repository.api.response

import com.squareup.moshi.Json

data class DailyEntireShiftPdfResponse(
    @Json(name = "status") val status: Status,
    @Json(name = "code") val code: Code,
    @Json(name = "url") val pdf: ByteArray,
) {
    enum class Status(val value: String) {
        @Json(name = "success")
        SUCCESS("success")
    }

    enum class Code(val value: Int) {
        @Json(name = "200")
        _200(200),
    }
}
