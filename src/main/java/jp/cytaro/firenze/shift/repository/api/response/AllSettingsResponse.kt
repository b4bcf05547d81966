/*
 * Moshi model of the all-settings envelope: status and code each have a single enum constant, so
 * only "success" and "200" map to a value, and data may be null.
 */
package jp.cytaro.firenze.shift.repository.api.response

import com.squareup.moshi.Json

data class AllSettingsResponse(
    @Json(name = "status")
    val status: Status,
    @Json(name = "code")
    val code: Code,
    @Json(name = "data")
    val data: AllSettingsResponseData? = null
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
