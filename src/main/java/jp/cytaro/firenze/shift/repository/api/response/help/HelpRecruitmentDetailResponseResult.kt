/*
 * Wraps a response envelope with status text, a numeric code and the payload under the data key.
 */
package jp.cytaro.firenze.shift.repository.api.response.help

import com.squareup.moshi.Json

data class HelpRecruitmentDetailResponseResult(
    @Json(name = "status") val status: String,
    @Json(name = "code") val code: Int,
    @Json(name = "data") val data: HelpRecruitmentDetailData
)
