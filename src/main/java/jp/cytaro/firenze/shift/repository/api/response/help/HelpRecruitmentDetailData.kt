/*
 * Wraps the `help_recruitment` object so that its detail lands in a Kotlin property whose name
 * differs from the JSON key.
 */
package jp.cytaro.firenze.shift.repository.api.response.help

import com.squareup.moshi.Json

data class HelpRecruitmentDetailData(
    @Json(name = "help_recruitment")
    val helpRecruitmentDetailResponse: HelpRecruitmentDetailResponse
)
