/*
 * Defines the blocking HTTP call for the engagement-survey list on top of the shared ApiClient.
 * Each method builds a RequestConfig, passes it to request, and unwraps the answer with
 * successDataOrThrow, which gives the decoded body or throws as the method's KDoc lists.
 */
package jp.cytaro.firenze.home.repositry.api

import jp.cytaro.firenze.openapi.shift.infrastructure.ApiClient
import jp.cytaro.firenze.openapi.shift.infrastructure.ClientException
import jp.cytaro.firenze.openapi.shift.infrastructure.RequestConfig
import jp.cytaro.firenze.openapi.shift.infrastructure.RequestMethod
import jp.cytaro.firenze.openapi.shift.infrastructure.ServerException
import jp.cytaro.firenze.openapi.shift.infrastructure.successDataOrThrow

/**
 * REST client for the home screen's own data. Calls block the calling thread, so callers run them
 * on an IO dispatcher.
 *
 * @param baseUrl base URL including the API version, for example "https://api.example/api/v1"
 */
class HomeApi(baseUrl: String) : ApiClient(baseUrl) {

    /**
     * ユーザーが回答できるエンゲージメントサーベイの一覧を取得する。
     *
     * GET /engagement_surveys. The list holds the surveys open to the signed-in user, answered or
     * not; [EngagementSurvey.isAnswered] tells them apart, and [EngagementSurvey.url] is the form
     * to show in a web view.
     *
     * @param authorization the whole Authorization header value, already "Bearer <token>"
     * @return [EngagementSurveysResponse]
     * @throws ClientException on a 4xx answer (statusCode holds the status)
     * @throws ServerException on a 5xx answer
     * @throws java.io.IOException when the server cannot be reached
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getEngagementSurveys(authorization: String): EngagementSurveysResponse {
        // The path is relative to baseUrl, so the version segment comes from the base. No query
        // parameters are sent, and the caller supplies the complete Authorization value, so no
        // prefix is added here.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.GET,
            path = "/engagement_surveys",
            headers = mutableMapOf("Authorization" to authorization),
            query = mutableMapOf()
        )
        // The body is decoded as EngagementSurveysResponse; a non-success answer surfaces as an
        // exception rather than as a return value.
        return request<EngagementSurveysResponse>(localVariableConfig).successDataOrThrow()
    }
}
