package jp.cytaro.firenze.home.repositry.api

import com.squareup.moshi.Json
import jp.cytaro.firenze.openapi.Code
import jp.cytaro.firenze.openapi.Status

/**
 * Answer of [HomeApi.getEngagementSurveys]. A body without "data" decodes to null data, which
 * callers treat like an empty list.
 */
data class EngagementSurveysResponse(
    @Json(name = "status")
    val status: Status,
    @Json(name = "code")
    val code: Code,
    @Json(name = "data")
    val data: EngagementSurveysData? = null
)

/**
 * The surveys currently open to the signed-in user.
 */
data class EngagementSurveysData(
    @Json(name = "engagement_surveys")
    val engagementSurveys: List<EngagementSurvey> = emptyList()
)

/**
 * One engagement survey.
 *
 * @param id survey id
 * @param title title shown to the user
 * @param url page of the survey form, opened in a web view
 * @param isAnswered true once the user has sent the survey
 * @param answerDeadline last day for answers ("yyyy-MM-dd"), or null for no deadline
 */
data class EngagementSurvey(
    @Json(name = "id")
    val id: String,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "url")
    val url: String,
    @Json(name = "is_answered")
    val isAnswered: Boolean = false,
    @Json(name = "answer_deadline")
    val answerDeadline: String? = null
)
