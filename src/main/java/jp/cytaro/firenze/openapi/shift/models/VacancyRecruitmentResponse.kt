/*
 * Decodes a response envelope whose status and code each accept one value, success and 200, with
 * the payload optional.
 */
package jp.cytaro.firenze.openapi.shift.models

import com.squareup.moshi.Json

data class VacancyRecruitmentResponse (

    @Json(name = "status")
    val status: VacancyRecruitmentResponse.Status,

    @Json(name = "code")
    val code: VacancyRecruitmentResponse.Code,

    @Json(name = "data")
    val data: VacancyRecruitment? = null

) {

    /**
    * Values: success
    */
    enum class Status(val value: kotlin.String) {
        @Json(name = "success")
        success("success")
    }
    /**
     * Values: _200
     */
    enum class Code(val value: kotlin.Int) {
        @Json(name = "200")
        _200(200)
    }
}
