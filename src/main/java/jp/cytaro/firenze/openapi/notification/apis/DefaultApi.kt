/*
 * Fetches one flag, whether notifications may be viewed, with a single blocking GET. It reuses the
 * shift package's ApiClient for transport and successDataOrThrow to turn the answer into the
 * decoded NotificationViewFlagResponse or an exception.
 */
package jp.cytaro.firenze.openapi.notification.apis

import jp.cytaro.firenze.openapi.notification.models.NotificationViewFlagResponse
import jp.cytaro.firenze.openapi.shift.infrastructure.ApiClient
import jp.cytaro.firenze.openapi.shift.infrastructure.ClientException
import jp.cytaro.firenze.openapi.shift.infrastructure.RequestConfig
import jp.cytaro.firenze.openapi.shift.infrastructure.RequestMethod
import jp.cytaro.firenze.openapi.shift.infrastructure.ServerException
import jp.cytaro.firenze.openapi.shift.infrastructure.successDataOrThrow

/**
 * Client for the notification endpoints. Calls block the calling thread.
 *
 * @param baseUrl base URL including the API version, for example "https://api.example/api/v1"
 */
class DefaultApi(baseUrl: kotlin.String) : ApiClient(baseUrl) {

    /**
     * お知らせを閲覧できるかどうかを取得する。
     *
     * GET /notifications/view_flag
     *
     * @param authorization the whole Authorization header value, already "Bearer <token>"
     * @return NotificationViewFlagResponse
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getNotificationViewFlag(authorization: kotlin.String): NotificationViewFlagResponse {
        // Neither Content-Type nor Accept is set here, so ApiClient writes JSON defaults into this
        // header map. The empty query leaves the URL as the base URL plus notifications/view_flag.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.GET,
            path = "/notifications/view_flag",
            headers = mutableMapOf("Authorization" to authorization),
            query = mutableMapOf()
        )
        // A 2xx answer with an empty body throws IllegalStateException here instead of returning a
        // response.
        return request<NotificationViewFlagResponse>(localVariableConfig).successDataOrThrow()
    }
}
