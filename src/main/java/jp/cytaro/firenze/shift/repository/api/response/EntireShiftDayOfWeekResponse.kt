/*
 * Wraps a response whose data is a nullable list of string rows.
 */
package jp.cytaro.firenze.shift.repository.api.response

import com.squareup.moshi.Json

/**
 * Status and code each allow only one constant, so any other value fails enum decoding.
 */
data class EntireShiftDayOfWeekResponse(
    @Json(name = "status")
    val status: Status,
    @Json(name = "code")
    val code: Code,
    @Json(name = "data")
    val data: List<List<String>>? = null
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
