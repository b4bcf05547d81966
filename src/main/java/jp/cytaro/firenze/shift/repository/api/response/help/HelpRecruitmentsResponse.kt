package jp.cytaro.firenze.shift.repository.api.response.help

import com.squareup.moshi.Json

/**
 * Envelope of one page of help recruitments; an empty list marks the page after the last one.
 */
data class HelpRecruitmentsResponse(
    @Json(name = "status") val status: String,
    @Json(name = "code") val code: Int,
    @Json(name = "data") val data: HelpRecruitmentsData
)

/**
 * The recruitments of one page, in the order the server lists them.
 */
data class HelpRecruitmentsData(
    @Json(name = "help_recruitments") val helpRecruitmentResponseList: List<HelpRecruitmentResponse>
)
