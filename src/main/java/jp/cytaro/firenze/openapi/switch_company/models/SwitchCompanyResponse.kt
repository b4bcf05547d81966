/*
 * Decodes the reply: status and code each accept exactly one enum value, and data stays null when
 * its key is absent.
 */
package jp.cytaro.firenze.openapi.switch_company.models

import com.squareup.moshi.Json

data class SwitchCompanyResponse(
    @Json(name = "status")
    val status: Status,
    @Json(name = "code")
    val code: Code,
    @Json(name = "data")
    val data: SwitchCompanyResponseData? = null,
) {

    enum class Status(val value: String) {
        @Json(name = "success")
        success("success"),
    }

    enum class Code(val value: Int) {
        /**
         * Moshi matches on this name, so only code 200 maps to a constant.
         */
        @Json(name = "200")
        _200(200),
    }

}
