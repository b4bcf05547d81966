/*
 * Issues a token for switching to another company, using the shift package's ApiClient.
 * createCustomTokenRequest packs the caller's Authorization header and the SwitchCompanyRequest
 * into a RequestConfig. ApiClient.request sends it on the calling thread and parses the JSON
 * answer into SwitchCompanyResponse, and successDataOrThrow finishes the call. A 4xx or 5xx answer
 * surfaces as ClientException or ServerException instead of a return value.
 */
package jp.cytaro.firenze.openapi.switch_company.apis

import jp.cytaro.firenze.openapi.shift.infrastructure.ApiClient
import jp.cytaro.firenze.openapi.shift.infrastructure.ClientException
import jp.cytaro.firenze.openapi.shift.infrastructure.RequestConfig
import jp.cytaro.firenze.openapi.shift.infrastructure.RequestMethod
import jp.cytaro.firenze.openapi.shift.infrastructure.ServerException
import jp.cytaro.firenze.openapi.shift.infrastructure.successDataOrThrow
import jp.cytaro.firenze.openapi.switch_company.models.SwitchCompanyRequest
import jp.cytaro.firenze.openapi.switch_company.models.SwitchCompanyResponse

/**
 * Client for switching the signed-in company. Calls block the calling thread.
 *
 * @param basePath base URL including the API version, for example "https://api.example/api/v1"
 */
class DefaultApi(basePath: kotlin.String) : ApiClient(basePath) {

    /**
     * 切り替え先の会社でサインインするためのカスタムトークンを発行する。
     *
     * POST /switch_company/custom_token with the request as JSON body.
     *
     * @param authorization the whole Authorization header value, already "Bearer <token>" of the
     * current company's user
     * @param switchCompanyRequest the target company and the refresh token held for it
     * @return SwitchCompanyResponse; data.custom_token signs in to the target company
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun createCustomTokenRequest(
        authorization: kotlin.String,
        switchCompanyRequest: SwitchCompanyRequest
    ): SwitchCompanyResponse {
        // The request object becomes the body, written as JSON by the shared Moshi. The empty
        // query map adds no query string.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.POST,
            path = "/switch_company/custom_token",
            headers = mutableMapOf("Authorization" to authorization),
            query = mutableMapOf(),
            body = switchCompanyRequest
        )
        // The type argument tells request what to parse the answer into.
        return request<SwitchCompanyResponse>(localVariableConfig).successDataOrThrow()
    }
}
