/*
 * Carries a success status, a 200 code and optional raw PDF bytes.
 */
package jp.cytaro.firenze.shift.repository.api.response

import com.squareup.moshi.Json

data class EntireShiftPdfResponse(
    val status: Status,
    val code: Code,
    val pdf: ByteArray? = null,
) {
    enum class Status(val value: String) {
        @Json(name = "success")
        SUCCESS("success")
    }
    enum class Code(val value: Int) {
        @Json(name = "200")
        _200(200)
    }
}
