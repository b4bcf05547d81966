/*
 * Calls one GET endpoint under user/jurisdiction through the inherited ApiClient and returns the
 * decoded RequestResponse. getAuthorityRequest first builds a RequestConfig with getRequestConfig,
 * sends it with request, then branches on the response type. Only Success returns a value.
 * Informational and Redirection responses throw UnsupportedOperationException, while ClientError
 * and ServerError throw ClientException or ServerException carrying the status code and the whole
 * response.
 */
package jp.cytaro.firenze.openapi.authority

import jp.cytaro.firenze.openapi.authority.models.RequestResponse

class DefaultApi(basePath: kotlin.String) :
    jp.cytaro.firenze.openapi.shift.infrastructure.ApiClient(basePath) {

    /**
     * ログインしているユーザーが閲覧できる店舗の一覧を取得する。
     *
     * @param fsUserId
     * @param authorization
     * @return RequestResponse
     */
    @Suppress("UNCHECKED_CAST", "UNREACHABLE_CODE")
    @kotlin.jvm.Throws(UnsupportedOperationException::class, jp.cytaro.firenze.openapi.shift.infrastructure.ClientException::class, jp.cytaro.firenze.openapi.shift.infrastructure.ServerException::class)
    fun getAuthorityRequest(fsUserId: kotlin.String, authorization: kotlin.String) : RequestResponse {

        // The query and headers are fixed here; see getRequestConfig.
        val localVariableConfig = getRequestConfig(fsUserId, authorization)

        val localVarResponse = request<RequestResponse>(
            localVariableConfig
        )

        // The when covers every ResponseType branch, so each outcome either returns or throws.
        return when (localVarResponse.responseType) {

            // Casts assume the response object and its data match the Success type; a mismatch
            // throws ClassCastException.
            jp.cytaro.firenze.openapi.shift.infrastructure.ResponseType.Success -> {
                (localVarResponse as jp.cytaro.firenze.openapi.shift.infrastructure.Success<*>).data as RequestResponse
            }
            jp.cytaro.firenze.openapi.shift.infrastructure.ResponseType.Informational -> {
                throw UnsupportedOperationException("Client does not support Informational responses.")
            }
            jp.cytaro.firenze.openapi.shift.infrastructure.ResponseType.Redirection -> {
                throw UnsupportedOperationException("Client does not support Redirection responses.")
            }
            jp.cytaro.firenze.openapi.shift.infrastructure.ResponseType.ClientError -> {
                val localVarError = localVarResponse as jp.cytaro.firenze.openapi.shift.infrastructure.ClientError<*>
                // The message reads "Client error : <code> <message>"; orEmpty keeps a null
                // message from printing as "null".
                throw jp.cytaro.firenze.openapi.shift.infrastructure.ClientException("Client error : ${localVarError.statusCode} ${localVarError.message.orEmpty()}", localVarError.statusCode, localVarResponse)
            }
            jp.cytaro.firenze.openapi.shift.infrastructure.ResponseType.ServerError -> {
                val localVarError = localVarResponse as jp.cytaro.firenze.openapi.shift.infrastructure.ServerError<*>
                // Same shape as the client branch, but raised as ServerException.
                throw jp.cytaro.firenze.openapi.shift.infrastructure.ServerException("Server error : ${localVarError.statusCode} ${localVarError.message.orEmpty()}", localVarError.statusCode, localVarResponse)
            }
        }
    }

    /**
     * To obtain the request config of the operation getAuthorityRequest
     *
     * @param fsUserId
     * @param authorization
     * @return RequestConfig
     */
    private fun getRequestConfig(fsUserId: kotlin.String, authorization: kotlin.String): jp.cytaro.firenze.openapi.shift.infrastructure.RequestConfig {

        // Always asks for enabled entries only; no argument changes this.
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf<String, List<String>>().apply {
                put("is_only_enabled", listOf("true"))
        }

        val localVariableHeaders: MutableMap<String, String> = mutableMapOf<String, String>().apply {
                        // Sent as given, so any scheme prefix must already be part of the string.
                        put("Authorization", authorization.toString())
        }

        // The path is relative to the basePath given to the constructor.
        return jp.cytaro.firenze.openapi.shift.infrastructure.RequestConfig(
            method = jp.cytaro.firenze.openapi.shift.infrastructure.RequestMethod.GET,
            path = "user/jurisdiction/shops_by_user",
            headers = localVariableHeaders,
            query = localVariableQuery
        )
    }

}
