/*
 * Wraps the information HTTP endpoints as suspend calls on the shared ApiClient base: listing,
 * reading, creating, updating, closing and deleting items, drafts and categories. Every call
 * follows one path: it collects auth names, a body, a query map and a headers map, puts them in a
 * RequestConfig for the inherited request or jsonRequest, and wraps the result in HttpResponse
 * with a TypedBodyProvider for the expected response type. No state is kept between calls beyond
 * what the constructors give ApiClient, so calls need no set order. Only the listing builds query
 * parameters, and only calls aimed at one draft or one item fill a path placeholder.
 */
package jp.valvator.app.shared.data.information.apis

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.utils.EmptyContent
import io.ktor.util.reflect.typeInfo
import jp.valvator.app.shared.data.information.infrastructure.ApiClient
import jp.valvator.app.shared.data.information.infrastructure.HttpResponse
import jp.valvator.app.shared.data.information.infrastructure.RequestConfig
import jp.valvator.app.shared.data.information.infrastructure.RequestMethod
import jp.valvator.app.shared.data.information.infrastructure.TypedBodyProvider
import jp.valvator.app.shared.data.information.infrastructure.toMultiValue
import jp.valvator.app.shared.data.information.models.InformationCreateInformationDraft
import jp.valvator.app.shared.data.information.models.InformationCreateInformationDraftCreateInformationDraftResponse
import jp.valvator.app.shared.data.information.models.InformationGetInformationByIdGetInformationByIdResponse
import jp.valvator.app.shared.data.information.models.InformationGetInformationCategoriesGetInformationCategoriesResponse
import jp.valvator.app.shared.data.information.models.InformationGetInformationDraftByIdGetInformationDraftByIdResponse
import jp.valvator.app.shared.data.information.models.InformationGetInformationGetInformationResponse
import jp.valvator.app.shared.data.information.models.InformationPostInformation
import jp.valvator.app.shared.data.information.models.InformationPostInformationCategories
import jp.valvator.app.shared.data.information.models.InformationPostInformationCategoriesPostInformationCategoriesResponse
import jp.valvator.app.shared.data.information.models.InformationPostInformationPostInformationResponse
import jp.valvator.app.shared.data.information.models.InformationPutInformationCategories
import jp.valvator.app.shared.data.information.models.InformationPutInformationCategoriesPutInformationCategoriesResponse
import jp.valvator.app.shared.data.information.models.InformationUpdateInformationDraftById
import jp.valvator.app.shared.data.information.models.InformationUpdateInformationDraftByIdUpdateInformationDraftByIdResponse
import kotlinx.serialization.json.Json

/**
 * Extends ApiClient, so the base URL, the client and the JSON settings are held by the base class.
 * Because the class and every method are open, a subclass can replace any single endpoint.
 */
open class InformationApi : ApiClient {

    /**
     * Builds the underlying client from an optional engine and configuration block. With every
     * default it targets a local address and the ApiClient default JSON settings. A null engine or
     * config is passed unchanged to the base constructor.
     */
    constructor(
        baseUrl: String = "http://localhost:9001",
        httpClientEngine: HttpClientEngine? = null,
        httpClientConfig: ((HttpClientConfig<*>) -> Unit)? = null,
        jsonSerializer: Json = ApiClient.JSON_DEFAULT
    ) : super(baseUrl, httpClientEngine, httpClientConfig, jsonSerializer)

    /**
     * Takes an HttpClient that is already built instead of creating one, so its engine and setup
     * are used as they are and only the base URL is supplied here.
     */
    constructor(baseUrl: String, httpClient: HttpClient) : super(baseUrl, httpClient)

    /**
     * 告知下書き削除
     * 
     *
     * @param informationDraftId ID
     * @return [Unit]
     */
    @Suppress("UNCHECKED_CAST")
    open suspend fun dELETEApiV1InformationDraftsInformationDraftIdAppHttpControllersApiV1InformationInformationDraftControllerDestroy(informationDraftId: kotlin.String): HttpResponse<Unit> {
        // No auth scheme names are listed, in line with requiresAuthentication = false in the
        // RequestConfig below.
        val localVariableAuthNames = listOf<String>()

            // A DELETE here carries no payload, so Ktor's EmptyContent is sent instead of a model.
            val localVariableBody = EmptyContent

            // The query map stays empty because the draft is identified only through the path.
            @Suppress("UNCHECKED_CAST")
            val localVariableQuery = mutableMapOf<String, List<String>>()
        // No per-call headers are set for this endpoint.
        val localVariableHeaders = mutableMapOf<String, String>()

        // The draft id replaces the {information_draft_id} placeholder by plain text substitution,
        // so id "42" gives /api/v1/information/drafts/42. The Unit type tells TypedBodyProvider
        // that no body is expected as a result.
        return HttpResponse(
            request<Unit>(
                RequestConfig(
                    method = RequestMethod.DELETE,
                    path = "/api/v1/information/drafts/{information_draft_id}".replace("{" + "information_draft_id" + "}", "$informationDraftId"),
                    headers = localVariableHeaders,
                    query = localVariableQuery,
                    requiresAuthentication = false,
                ),
                body = localVariableBody,
                localVariableAuthNames
            ),
            TypedBodyProvider<Unit>(typeInfo<Unit>())
        )
    }

    /**
     * 告知一覧
     * 告知一覧
     *
     * @param categoryIds  (optional)
     * @param isIncludeUncategorized  (optional)
     * @param keyword キーワード (optional)
     * @param isOpened  (optional, default to false)
     * @param isClosed  (optional, default to false)
     * @param isDraft  (optional, default to false)
     * @param isReserved  (optional, default to false)
     * @param page  (optional, default to 1)
     * @return [InformationGetInformationGetInformationResponse]
     */
    @Suppress("UNCHECKED_CAST")
    open suspend fun gETApiV1InformationAppHttpControllersApiV1InformationInformationControllerIndex(categoryIds: kotlin.collections.List<kotlin.String>? = null, isIncludeUncategorized: kotlin.Boolean? = null, keyword: kotlin.String? = null, isOpened: kotlin.Boolean? = false, isClosed: kotlin.Boolean? = false, isDraft: kotlin.Boolean? = false, isReserved: kotlin.Boolean? = false, page: kotlin.Int? = 1): HttpResponse<InformationGetInformationGetInformationResponse> {
        // The listing sends no auth names either.
        val localVariableAuthNames = listOf<String>()

            // A GET sends no body, so every filter travels in the query string.
            val localVariableBody = EmptyContent

            // Each filter is added only when its argument is non-null. Passing null removes that
            // key entirely instead of sending an empty value.
            @Suppress("UNCHECKED_CAST")
            val localVariableQuery = mutableMapOf<String, List<String>>().apply {
                // The category id list becomes several values under the single category_ids key
                // through toMultiValue with the "multi" format. A null list leaves the key out.
                categoryIds?.let { put("category_ids", toMultiValue(it, "multi")) }
                // Booleans are written with toString, so true becomes the value "true". With the
                // default null the key is omitted.
                isIncludeUncategorized?.let { put("is_include_uncategorized", listOf(it.toString())) }
                // keyword is already a String, so toString keeps it as given: keyword "sale" gives
                // keyword=[sale].
                keyword?.let { put("keyword", listOf(it.toString())) }
                // The four status flags default to false, not null. A call with no arguments
                // therefore still sends is_opened, is_closed, is_draft and is_reserved as "false",
                // and the caller must pass null to leave one out.
                isOpened?.let { put("is_opened", listOf(it.toString())) }
                isClosed?.let { put("is_closed", listOf(it.toString())) }
                isDraft?.let { put("is_draft", listOf(it.toString())) }
                isReserved?.let { put("is_reserved", listOf(it.toString())) }
                // page defaults to 1, so it is sent as ["1"] unless null is passed, and page 3
                // gives ["3"]. Traced through, a call with no arguments ends with five keys: the
                // four status flags as ["false"] and page as ["1"].
                page?.let { put("page", listOf(it.toString())) }
            }
        // The listing adds no headers of its own.
        val localVariableHeaders = mutableMapOf<String, String>()

        // The listing goes through request, not jsonRequest, because it has no model body. The
        // decoded type is InformationGetInformationGetInformationResponse.
        return HttpResponse(
            request<InformationGetInformationGetInformationResponse>(
                RequestConfig(
                    method = RequestMethod.GET,
                    path = "/api/v1/information",
                    headers = localVariableHeaders,
                    query = localVariableQuery,
                    requiresAuthentication = false,
                ),
                body = localVariableBody,
                localVariableAuthNames
            ),
            TypedBodyProvider<InformationGetInformationGetInformationResponse>(typeInfo<InformationGetInformationGetInformationResponse>())
        )
    }

    /**
     * カテゴリ一覧
     * カテゴリ一覧
     *
     * @return [InformationGetInformationCategoriesGetInformationCategoriesResponse]
     */
    @Suppress("UNCHECKED_CAST")
    open suspend fun gETApiV1InformationCategoriesAppHttpControllersApiV1InformationInformationCategoryControllerIndex(): HttpResponse<InformationGetInformationCategoriesGetInformationCategoriesResponse> {
        // The category list, like every call here, lists no auth names.
        val localVariableAuthNames = listOf<String>()

            // A GET with nothing to send, so the body is EmptyContent.
            val localVariableBody = EmptyContent

            // The category list takes no filters or paging, so the query stays empty.
            @Suppress("UNCHECKED_CAST")
            val localVariableQuery = mutableMapOf<String, List<String>>()
        val localVariableHeaders = mutableMapOf<String, String>()

        // The path is fixed and nothing from the caller goes into this request, so every call
        // sends the same request.
        return HttpResponse(
            request<InformationGetInformationCategoriesGetInformationCategoriesResponse>(
                RequestConfig(
                    method = RequestMethod.GET,
                    path = "/api/v1/information/categories",
                    headers = localVariableHeaders,
                    query = localVariableQuery,
                    requiresAuthentication = false,
                ),
                body = localVariableBody,
                localVariableAuthNames
            ),
            TypedBodyProvider<InformationGetInformationCategoriesGetInformationCategoriesResponse>(typeInfo<InformationGetInformationCategoriesGetInformationCategoriesResponse>())
        )
    }

    /**
     * 告知下書き詳細
     * 告知下書き詳細
     *
     * @param informationDraftId ID
     * @return [InformationGetInformationDraftByIdGetInformationDraftByIdResponse]
     */
    @Suppress("UNCHECKED_CAST")
    open suspend fun gETApiV1InformationDraftsInformationDraftIdAppHttpControllersApiV1InformationInformationDraftControllerShow(informationDraftId: kotlin.String): HttpResponse<InformationGetInformationDraftByIdGetInformationDraftByIdResponse> {
        // Reading one draft needs no auth names.
        val localVariableAuthNames = listOf<String>()

            // No body for this GET.
            val localVariableBody = EmptyContent

            // The draft is chosen by the path alone, so there is no query.
            @Suppress("UNCHECKED_CAST")
            val localVariableQuery = mutableMapOf<String, List<String>>()
        val localVariableHeaders = mutableMapOf<String, String>()

        // This uses the same path template as the draft delete and draft update and differs only
        // in using GET. Id "7" gives /api/v1/information/drafts/7.
        return HttpResponse(
            request<InformationGetInformationDraftByIdGetInformationDraftByIdResponse>(
                RequestConfig(
                    method = RequestMethod.GET,
                    path = "/api/v1/information/drafts/{information_draft_id}".replace("{" + "information_draft_id" + "}", "$informationDraftId"),
                    headers = localVariableHeaders,
                    query = localVariableQuery,
                    requiresAuthentication = false,
                ),
                body = localVariableBody,
                localVariableAuthNames
            ),
            TypedBodyProvider<InformationGetInformationDraftByIdGetInformationDraftByIdResponse>(typeInfo<InformationGetInformationDraftByIdGetInformationDraftByIdResponse>())
        )
    }

    /**
     * 告知詳細
     *
     *
     * @param informationId ID
     * @return [InformationGetInformationByIdGetInformationByIdResponse]
     */
    @Suppress("UNCHECKED_CAST")
    open suspend fun gETApiV1InformationInformationIdAppHttpControllersApiV1InformationInformationControllerShow(informationId: kotlin.String): HttpResponse<InformationGetInformationByIdGetInformationByIdResponse> {
        // Reading one item sends no auth names.
        val localVariableAuthNames = listOf<String>()

            // No body for this GET.
            val localVariableBody = EmptyContent

            // No query parameters are needed to read a single item.
            @Suppress("UNCHECKED_CAST")
            val localVariableQuery = mutableMapOf<String, List<String>>()
        val localVariableHeaders = mutableMapOf<String, String>()

        // The {information_id} placeholder is filled by text replacement, so id "15" gives
        // /api/v1/information/15. That is the listing path with one extra segment.
        return HttpResponse(
            request<InformationGetInformationByIdGetInformationByIdResponse>(
                RequestConfig(
                    method = RequestMethod.GET,
                    path = "/api/v1/information/{information_id}".replace("{" + "information_id" + "}", "$informationId"),
                    headers = localVariableHeaders,
                    query = localVariableQuery,
                    requiresAuthentication = false,
                ),
                body = localVariableBody,
                localVariableAuthNames
            ),
            TypedBodyProvider<InformationGetInformationByIdGetInformationByIdResponse>(typeInfo<InformationGetInformationByIdGetInformationByIdResponse>())
        )
    }

    /**
     * 告知作成
     *
     *
     * @param informationPostInformation 
     * @return [InformationPostInformationPostInformationResponse]
     */
    @Suppress("UNCHECKED_CAST")
    open suspend fun pOSTApiV1InformationAppHttpControllersApiV1InformationInformationControllerStore(informationPostInformation: InformationPostInformation): HttpResponse<InformationPostInformationPostInformationResponse> {
        // Creating an item lists no auth names.
        val localVariableAuthNames = listOf<String>()

            // The caller's InformationPostInformation model becomes the body with no checks in
            // this method.
            val localVariableBody = informationPostInformation

            // Creation takes everything from the body, so the query is empty.
            @Suppress("UNCHECKED_CAST")
            val localVariableQuery = mutableMapOf<String, List<String>>()
        val localVariableHeaders = mutableMapOf<String, String>()

        // jsonRequest is used for every call here that carries a model body. This is a POST to the
        // same /api/v1/information path that the listing reads with GET, and only the method tells
        // them apart.
        return HttpResponse(
            jsonRequest<InformationPostInformationPostInformationResponse>(
                RequestConfig(
                    method = RequestMethod.POST,
                    path = "/api/v1/information",
                    headers = localVariableHeaders,
                    query = localVariableQuery,
                    requiresAuthentication = false,
                ),
                body = localVariableBody,
                localVariableAuthNames
            ),
            TypedBodyProvider<InformationPostInformationPostInformationResponse>(typeInfo<InformationPostInformationPostInformationResponse>())
        )
    }

    /**
     * カテゴリ作成
     * カテゴリ作成
     *
     * @param informationPostInformationCategories 
     * @return [InformationPostInformationCategoriesPostInformationCategoriesResponse]
     */
    @Suppress("UNCHECKED_CAST")
    open suspend fun pOSTApiV1InformationCategoriesAppHttpControllersApiV1InformationInformationCategoryControllerStore(informationPostInformationCategories: InformationPostInformationCategories): HttpResponse<InformationPostInformationCategoriesPostInformationCategoriesResponse> {
        // Creating categories lists no auth names.
        val localVariableAuthNames = listOf<String>()

            // The InformationPostInformationCategories model is the whole payload.
            val localVariableBody = informationPostInformationCategories

            // No query parameters are sent when creating categories.
            @Suppress("UNCHECKED_CAST")
            val localVariableQuery = mutableMapOf<String, List<String>>()
        val localVariableHeaders = mutableMapOf<String, String>()

        // A POST to /api/v1/information/categories, the path that the category list reads with GET
        // and the category update writes with PUT.
        return HttpResponse(
            jsonRequest<InformationPostInformationCategoriesPostInformationCategoriesResponse>(
                RequestConfig(
                    method = RequestMethod.POST,
                    path = "/api/v1/information/categories",
                    headers = localVariableHeaders,
                    query = localVariableQuery,
                    requiresAuthentication = false,
                ),
                body = localVariableBody,
                localVariableAuthNames
            ),
            TypedBodyProvider<InformationPostInformationCategoriesPostInformationCategoriesResponse>(typeInfo<InformationPostInformationCategoriesPostInformationCategoriesResponse>())
        )
    }

    /**
     * 告知下書き作成
     * 告知下書き作成
     *
     * @param informationCreateInformationDraft 
     * @return [InformationCreateInformationDraftCreateInformationDraftResponse]
     */
    @Suppress("UNCHECKED_CAST")
    open suspend fun pOSTApiV1InformationDraftsAppHttpControllersApiV1InformationInformationDraftControllerStore(informationCreateInformationDraft: InformationCreateInformationDraft): HttpResponse<InformationCreateInformationDraftCreateInformationDraftResponse> {
        // Creating a draft lists no auth names.
        val localVariableAuthNames = listOf<String>()

            // The new draft's content comes entirely from the InformationCreateInformationDraft
            // body.
            val localVariableBody = informationCreateInformationDraft

            // No query parameters are needed to create a draft.
            @Suppress("UNCHECKED_CAST")
            val localVariableQuery = mutableMapOf<String, List<String>>()
        val localVariableHeaders = mutableMapOf<String, String>()

        // No id appears in the path, unlike the other draft calls, which each target one draft
        // through {information_draft_id}.
        return HttpResponse(
            jsonRequest<InformationCreateInformationDraftCreateInformationDraftResponse>(
                RequestConfig(
                    method = RequestMethod.POST,
                    path = "/api/v1/information/drafts",
                    headers = localVariableHeaders,
                    query = localVariableQuery,
                    requiresAuthentication = false,
                ),
                body = localVariableBody,
                localVariableAuthNames
            ),
            TypedBodyProvider<InformationCreateInformationDraftCreateInformationDraftResponse>(typeInfo<InformationCreateInformationDraftCreateInformationDraftResponse>())
        )
    }

    /**
     * カテゴリ更新
     * カテゴリ更新
     *
     * @param informationPutInformationCategories 
     * @return [InformationPutInformationCategoriesPutInformationCategoriesResponse]
     */
    @Suppress("UNCHECKED_CAST")
    open suspend fun pUTApiV1InformationCategoriesAppHttpControllersApiV1InformationInformationCategoryControllerUpdate(informationPutInformationCategories: InformationPutInformationCategories): HttpResponse<InformationPutInformationCategoriesPutInformationCategoriesResponse> {
        // Updating categories lists no auth names.
        val localVariableAuthNames = listOf<String>()

            // No id is passed to this method, so which categories change is carried only in the
            // InformationPutInformationCategories body.
            val localVariableBody = informationPutInformationCategories

            // No query parameters are sent with the category update.
            @Suppress("UNCHECKED_CAST")
            val localVariableQuery = mutableMapOf<String, List<String>>()
        val localVariableHeaders = mutableMapOf<String, String>()

        // A PUT to the fixed categories path, the same path used by the category POST.
        return HttpResponse(
            jsonRequest<InformationPutInformationCategoriesPutInformationCategoriesResponse>(
                RequestConfig(
                    method = RequestMethod.PUT,
                    path = "/api/v1/information/categories",
                    headers = localVariableHeaders,
                    query = localVariableQuery,
                    requiresAuthentication = false,
                ),
                body = localVariableBody,
                localVariableAuthNames
            ),
            TypedBodyProvider<InformationPutInformationCategoriesPutInformationCategoriesResponse>(typeInfo<InformationPutInformationCategoriesPutInformationCategoriesResponse>())
        )
    }

    /**
     * 告知下書き更新
     *
     *
     * @param informationDraftId ID
     * @param informationUpdateInformationDraftById 
     * @return [InformationUpdateInformationDraftByIdUpdateInformationDraftByIdResponse]
     */
    @Suppress("UNCHECKED_CAST")
    open suspend fun pUTApiV1InformationDraftsInformationDraftIdAppHttpControllersApiV1InformationInformationDraftControllerUpdate(informationDraftId: kotlin.String, informationUpdateInformationDraftById: InformationUpdateInformationDraftById): HttpResponse<InformationUpdateInformationDraftByIdUpdateInformationDraftByIdResponse> {
        // Updating a draft lists no auth names.
        val localVariableAuthNames = listOf<String>()

            // The body holds the new draft content, while the id below selects the draft.
            val localVariableBody = informationUpdateInformationDraftById

            // The draft update sends no query parameters.
            @Suppress("UNCHECKED_CAST")
            val localVariableQuery = mutableMapOf<String, List<String>>()
        val localVariableHeaders = mutableMapOf<String, String>()

        // This call uses both a path id and a model body, so it goes through jsonRequest. Id "9"
        // gives a PUT to /api/v1/information/drafts/9.
        return HttpResponse(
            jsonRequest<InformationUpdateInformationDraftByIdUpdateInformationDraftByIdResponse>(
                RequestConfig(
                    method = RequestMethod.PUT,
                    path = "/api/v1/information/drafts/{information_draft_id}".replace("{" + "information_draft_id" + "}", "$informationDraftId"),
                    headers = localVariableHeaders,
                    query = localVariableQuery,
                    requiresAuthentication = false,
                ),
                body = localVariableBody,
                localVariableAuthNames
            ),
            TypedBodyProvider<InformationUpdateInformationDraftByIdUpdateInformationDraftByIdResponse>(typeInfo<InformationUpdateInformationDraftByIdUpdateInformationDraftByIdResponse>())
        )
    }

    /**
     * 告知終了
     *
     *
     * @param informationId ID
     * @return [Unit]
     */
    @Suppress("UNCHECKED_CAST")
    open suspend fun pUTApiV1InformationInformationIdCloseAppHttpControllersApiV1InformationInformationStatusControllerUpdate(informationId: kotlin.String): HttpResponse<Unit> {
        // Closing an item lists no auth names.
        val localVariableAuthNames = listOf<String>()

            // Closing sends nothing but the id in the path, so the body is EmptyContent.
            val localVariableBody = EmptyContent

            // No query parameters are sent when closing.
            @Suppress("UNCHECKED_CAST")
            val localVariableQuery = mutableMapOf<String, List<String>>()
        val localVariableHeaders = mutableMapOf<String, String>()

        // A PUT to the /close sub-path through request, because there is no model body. The Unit
        // type means the caller gets no decoded content, only the wrapped response.
        return HttpResponse(
            request<Unit>(
                RequestConfig(
                    method = RequestMethod.PUT,
                    path = "/api/v1/information/{information_id}/close".replace("{" + "information_id" + "}", "$informationId"),
                    headers = localVariableHeaders,
                    query = localVariableQuery,
                    requiresAuthentication = false,
                ),
                body = localVariableBody,
                localVariableAuthNames
            ),
            TypedBodyProvider<Unit>(typeInfo<Unit>())
        )
    }

    /**
     * 告知削除
     *
     *
     * @param informationId ID
     * @return [Unit]
     */
    @Suppress("UNCHECKED_CAST")
    open suspend fun pUTApiV1InformationInformationIdDeleteAppHttpControllersApiV1InformationInformationStatusControllerDestroy(informationId: kotlin.String): HttpResponse<Unit> {
        // Deleting an item lists no auth names.
        val localVariableAuthNames = listOf<String>()

            // The delete carries no payload, so the body is EmptyContent.
            val localVariableBody = EmptyContent

            // No query parameters are sent with the delete.
            @Suppress("UNCHECKED_CAST")
            val localVariableQuery = mutableMapOf<String, List<String>>()
        val localVariableHeaders = mutableMapOf<String, String>()

        // This item delete is a PUT to a /delete sub-path, unlike the draft delete, which uses
        // DELETE. Id "15" gives /api/v1/information/15/delete.
        return HttpResponse(
            request<Unit>(
                RequestConfig(
                    method = RequestMethod.PUT,
                    path = "/api/v1/information/{information_id}/delete".replace("{" + "information_id" + "}", "$informationId"),
                    headers = localVariableHeaders,
                    query = localVariableQuery,
                    requiresAuthentication = false,
                ),
                body = localVariableBody,
                localVariableAuthNames
            ),
            TypedBodyProvider<Unit>(typeInfo<Unit>())
        )
    }

}
