/*
 * Calls three bearer-authenticated information endpoints through the inherited ApiClient. Each
 * method fills a RequestConfig with the HTTP method, the path, an empty query map and an empty
 * header map. It passes that config, an empty body and the auth name "bearerAuth" to the inherited
 * request. It then wraps the raw response in HttpResponse with a TypedBodyProvider for the
 * endpoint's response model. One constructor hands an engine and config to ApiClient, and the
 * other reuses an HttpClient supplied by the caller.
 */
package jp.valvator.app.shared.data.information.apis

import io.ktor.client.utils.EmptyContent
import io.ktor.util.reflect.typeInfo

import kotlinx.serialization.json.Json

import jp.valvator.app.shared.data.information.infrastructure.ApiClient
import jp.valvator.app.shared.data.information.infrastructure.HttpResponse
import jp.valvator.app.shared.data.information.infrastructure.RequestConfig
import jp.valvator.app.shared.data.information.infrastructure.RequestMethod
import jp.valvator.app.shared.data.information.infrastructure.TypedBodyProvider
import jp.valvator.app.shared.data.information.models.GetUserInformationResponse
import jp.valvator.app.shared.data.information.models.InformationPostInformationOpenedPostInformationOpenedResponse
import jp.valvator.app.shared.data.information.models.ListUserInformationResponse

open class InformationappApi: ApiClient {

    /**
     * The default base URL is localhost port 9001, so callers that target any other server must
     * pass baseUrl. Null engine and config values are passed to ApiClient unchanged.
     */
    constructor(
            baseUrl: String = "http://localhost:9001",
            httpClientEngine: io.ktor.client.engine.HttpClientEngine? = null,
            httpClientConfig: ((io.ktor.client.HttpClientConfig<*>) -> Unit)? = null,
            jsonSerializer: Json = ApiClient.JSON_DEFAULT,
    ) : super(baseUrl, httpClientEngine, httpClientConfig, jsonSerializer)

    /**
     * Reuses an existing HttpClient, such as ValvaTorHttpClient.client, so its plugins and logging
     * apply here too.
     */
    constructor(
            baseUrl: String,
            httpClient: io.ktor.client.HttpClient,
    ) : super(
            baseUrl,
            httpClient,
    )

    /**
     * インフォメーション確認済を登録
     * 
     * @param informationId  
     * @return [InformationPostInformationOpenedPostInformationOpenedResponse]
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun pOSTApiV1InformationOpenedInformationIdAppHttpControllersApiV1InformationInformationOpenedControllerStore(informationId: kotlin.String?)
        : HttpResponse<InformationPostInformationOpenedPostInformationOpenedResponse>  {
        // This scheme name goes to request together with requiresAuthentication = true, so the
        // call is sent as an authenticated request.
        val localVariableAuthNames = listOf<String>("bearerAuth")

        // The POST carries no body, so the information id reaches the server only through the
        // path.
        val localVariableBody = EmptyContent
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        // The id is put into the path as text, so 42 gives /api/v1/information/opened/42, and a
        // null id gives /api/v1/information/opened/null.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
                method = RequestMethod.POST,
                path = "/api/v1/information/opened/{information_id}".replace("{"+"information_id"+"}", "$informationId"),
                query = localVariableQuery,
                headers = localVariableHeaders,
                requiresAuthentication = true,
        )

    // The body is not decoded at this point. The TypedBodyProvider holds the type info so the
    // returned HttpResponse can decode the body into the opened-response model.
    return HttpResponse(
                request(
                        localVariableConfig,
                        localVariableBody,
                        localVariableAuthNames
                ),
                TypedBodyProvider(typeInfo<InformationPostInformationOpenedPostInformationOpenedResponse>())
    )
    }

    /**
     * ユーザーお知らせ一覧取得
     * 
     * @return [ListUserInformationResponse]
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun gETApiV1UsersInformationAppHttpControllersApiV1InformationUserInformationControllerIndex()
        : HttpResponse<ListUserInformationResponse>  {
        // The list endpoint takes no parameters, so the query and headers stay empty and only the
        // bearer scheme marks the request.
        val localVariableAuthNames = listOf<String>("bearerAuth")

        val localVariableBody = EmptyContent
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        // The fixed path has no placeholder to replace.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
                method = RequestMethod.GET,
                path = "/api/v1/users/information",
                query = localVariableQuery,
                headers = localVariableHeaders,
                requiresAuthentication = true,
        )

    return HttpResponse(
                request(
                        localVariableConfig,
                        localVariableBody,
                        localVariableAuthNames
                ),
                TypedBodyProvider(typeInfo<ListUserInformationResponse>())
    )
    }

    /**
     * ユーザーお知らせ個別取得
     * 
     * @param informationId  
     * @return [GetUserInformationResponse]
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun gETApiV1UsersInformationInformationIdAppHttpControllersApiV1InformationUserInformationControllerShow(informationId: kotlin.String?)
        : HttpResponse<GetUserInformationResponse>  {
        val localVariableAuthNames = listOf<String>("bearerAuth")

        val localVariableBody = EmptyContent
        val localVariableQuery: MutableMap<String, List<String>> = mutableMapOf()
        
        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()
        // Same substitution rule as the opened endpoint: id 42 gives /api/v1/users/information/42,
        // and a null id gives /api/v1/users/information/null.
        val localVariableConfig = RequestConfig<kotlin.Any?>(
                method = RequestMethod.GET,
                path = "/api/v1/users/information/{information_id}".replace("{"+"information_id"+"}", "$informationId"),
                query = localVariableQuery,
                headers = localVariableHeaders,
                requiresAuthentication = true,
        )

    // The type info for GetUserInformationResponse picks the model that the body decodes into.
    return HttpResponse(
                request(
                        localVariableConfig,
                        localVariableBody,
                        localVariableAuthNames
                ),
                TypedBodyProvider(typeInfo<GetUserInformationResponse>())
    )
    }

}
