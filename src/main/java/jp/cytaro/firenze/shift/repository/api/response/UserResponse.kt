/*
 * Envelope for a user reply, shaped like ShiftRequestResponse but naming its payload data; status
 * and code each accept one constant.
 */
package jp.cytaro.firenze.shift.repository.api.response

import com.squareup.moshi.Json

data class UserResponse(
    @Json(name = "status") val status: Status,
    @Json(name = "code") val code: Code,
    @Json(name = "data") val data: UserResponseData? = null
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
