/*
 * Fetches the signed-in user. getMe sends a GET that carries only the caller's Authorization
 * header through ApiClient.request, which parses the answer into MeResponse. A 4xx or 5xx answer
 * ends the call in ClientException or ServerException.
 */
package jp.cytaro.firenze.openapi.user.apis

import jp.cytaro.firenze.openapi.shift.infrastructure.ApiClient
import jp.cytaro.firenze.openapi.shift.infrastructure.ClientException
import jp.cytaro.firenze.openapi.shift.infrastructure.RequestConfig
import jp.cytaro.firenze.openapi.shift.infrastructure.RequestMethod
import jp.cytaro.firenze.openapi.shift.infrastructure.ServerException
import jp.cytaro.firenze.openapi.shift.infrastructure.successDataOrThrow
import jp.cytaro.firenze.openapi.user.models.MeResponse

/**
 * Client for the user endpoints. Calls block the calling thread.
 *
 * @param basePath base URL including the API version, for example "https://api.example/api/v1"
 */
class DefaultApi(basePath: kotlin.String) : ApiClient(basePath) {

    /**
     * ログインしているユーザーの情報を取得する。
     *
     * GET /users/me
     *
     * @param authorization the whole Authorization header value, already "Bearer <token>"
     * @return MeResponse
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getMe(authorization: kotlin.String): MeResponse {
        // body stays at its null default, so the GET is sent without one.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.GET,
            path = "/users/me",
            headers = mutableMapOf("Authorization" to authorization),
            query = mutableMapOf()
        )
        // Blocks until the server answers. Android rejects network access on the main thread, so
        // call this from a background thread.
        return request<MeResponse>(localVariableConfig).successDataOrThrow()
    }
}
