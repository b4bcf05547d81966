/*
 * Requests a QR code token for a user and shop from an HTTP endpoint, builds the OkHttp request
 * from the caller's arguments, and turns the reply into a typed result or an exception. getQrToken
 * puts the shop id and a 0/1 force flag into the query string and the access token into the
 * Authorization header, and collects them in a RequestConfig. It then builds the URL from the
 * inherited baseUrl and a fixed path, and sends the request synchronously with the inherited
 * client. The response is classed by status into one of the ApiClient response wrappers, and that
 * wrapper decides between returning the decoded GetQrTokenResponse and throwing. The method keeps
 * no state of its own between calls, so it relies only on what ApiClient holds.
 */
package jp.cytaro.firenze.qr.repository.api

import jp.cytaro.firenze.openapi.shift.infrastructure.ApiClient
import jp.cytaro.firenze.openapi.shift.infrastructure.ClientError
import jp.cytaro.firenze.openapi.shift.infrastructure.ClientException
import jp.cytaro.firenze.openapi.shift.infrastructure.Informational
import jp.cytaro.firenze.openapi.shift.infrastructure.Redirection
import jp.cytaro.firenze.openapi.shift.infrastructure.RequestConfig
import jp.cytaro.firenze.openapi.shift.infrastructure.RequestMethod
import jp.cytaro.firenze.openapi.shift.infrastructure.ResponseType
import jp.cytaro.firenze.openapi.shift.infrastructure.Serializer
import jp.cytaro.firenze.openapi.shift.infrastructure.ServerError
import jp.cytaro.firenze.openapi.shift.infrastructure.ServerException
import jp.cytaro.firenze.openapi.shift.infrastructure.Success
import jp.cytaro.firenze.openapi.shift.infrastructure.isClientError
import jp.cytaro.firenze.openapi.shift.infrastructure.isInformational
import jp.cytaro.firenze.qr.repository.response.GetQrTokenResponse
import jp.cytaro.firenze.shift.repository.dao.toBearer

import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Passes the chosen base path to ApiClient, which supplies baseUrl, client and updateAuthParams to
 * getQrToken; without an argument the system-property default below is used.
 */
class QrApi (basePath: kotlin.String = defaultBasePath) : ApiClient(basePath) {
    companion object {
        /**
         * override baseUrl from System properties.
         */
        @JvmStatic
        val defaultBasePath: String by lazy {
            // The lazy delegate reads the property once, on first access, so setting the system
            // property after any QrApi has been built without an explicit path does not change
            // later defaults; when the property is absent the hard-coded fallback is used.
            System.getProperties().getProperty("jp.cytaro.firenze.openapi.shift.baseUrl", "https://api.backend.example/api/v1")
        }
    }

    /**
     * QR コードのトークンを取得する
     * @param authorization アクセストークン (required)
     * @param fsShopId 店舗ID (required)
     * @param shouldForceGet (required)
     * @return [GetQrTokenResponse]
     * @throws UnsupportedOperationException If the API returns an informational or redirection response
     * @throws ClientException If the API returns a client error response
     * @throws ServerException If the API returns a server error response
     */
    @Suppress("UNCHECKED_CAST")
    fun getQrToken(authorization: kotlin.String, fsShopId: kotlin.String, shouldForceGet: kotlin.Boolean) : GetQrTokenResponse {
        // Each query key maps to a list, and every list entry becomes its own repeated parameter
        // when the URL is built further down.
        val localVariableQuery: MutableMap<kotlin.String, List<kotlin.String>> = mutableMapOf<kotlin.String,List<kotlin.String>>()
            .apply {
                fsShopId?.let { put("fs_shop_id", listOf(fsShopId.toString())) }
                // The boolean is sent as a digit rather than as "true" or "false", so
                // shouldForceGet = true with fsShopId = "42" yields
                // fs_shop_id=42&should_force_get=1.
                shouldForceGet?.let { put("should_force_get", listOf((if (shouldForceGet) 1 else 0).toString())) }
            }
        val localVariableHeaders: MutableMap<kotlin.String, kotlin.String> = mutableMapOf<kotlin.String, kotlin.String>()
            .apply {
                // The header value is whatever toBearer makes of the raw token, so callers pass
                // the bare token and not a ready-made header.
                authorization?.let { put("Authorization", authorization.toBearer()) }
            }
        // The config is fixed to GET on the code_token path, so only the GET arm of the method
        // dispatch further down is taken for this call.
        val localVariableConfig = RequestConfig(
            method = RequestMethod.GET,
            path = "/users/me/gate/code_token",
            headers = localVariableHeaders,
            query = localVariableQuery
        )

        // A baseUrl that OkHttp cannot parse makes checkNotNull throw IllegalStateException with
        // this message before anything is sent.
        val localBaseUrl = checkNotNull(baseUrl.toHttpUrlOrNull()) { "baseUrl is invalid." }
        // Runs before the query and headers are read back from the config, so anything it adds to
        // them is included in the request.
        updateAuthParams(localVariableConfig)
        // The leading slash is trimmed because addPathSegments appends to the base URL's existing
        // segments, so the endpoint path lands after the base path and does not replace it.
        val localVarUrlBuilder = localBaseUrl.newBuilder()
            .addPathSegments(localVariableConfig.path.trimStart('/'))

        // addQueryParameter percent-encodes each key and value, so a shop id containing reserved
        // characters is still sent intact.
        localVariableConfig.query.forEach { query ->
            query.value.forEach { queryValue ->
                localVarUrlBuilder.addQueryParameter(query.key, queryValue)
            }
        }

        val localVarUrl = localVarUrlBuilder.build()

        
        // Defaults are filled in only when the header is absent or empty, so a value already
        // present in the config, for example one added by updateAuthParams, is kept.
        if (localVariableConfig.headers["Content-Type"].isNullOrEmpty()) {
            localVariableConfig.headers["Content-Type"] = "application/json"
        }
        
        if (localVariableConfig.headers["Accept"].isNullOrEmpty()) {
          localVariableConfig.headers["Accept"] = "application/json"
        }

        if ((localVariableConfig.headers["Content-Type"] ?: "") == "") {
            throw IllegalStateException("Missing Content-Type header. This is required.")
        }
        if ((localVariableConfig.headers["Accept"] ?: "") == "") {
            throw IllegalStateException("Missing Accept header. This is required.")
        }
        // Parameters and case are dropped before matching, so "Application/JSON; charset=utf-8"
        // compares as "application/json".
        val contentType = (localVariableConfig.headers["Content-Type"] as String).substringBefore(";").lowercase()

        // Picks the OkHttp builder call that matches the HTTP method; GET needs no body, so its
        // arm only sets the URL.
        val localVariableRequestBuilder = when (localVariableConfig.method) {
            RequestMethod.DELETE -> {
                when {
                    contentType == "multipart/form-data" -> {
                        val mpBuilder = MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                        null as kotlin.collections.Map<kotlin.String, Any?>
                        Request.Builder().url(localVarUrl).delete(mpBuilder.build())
                    }
                    contentType == "application/x-www-form-urlencoded" -> {
                        val mpBuilder = FormBody.Builder()
                        null as kotlin.collections.Map<kotlin.String, Any?>
                        Request.Builder().url(localVarUrl).delete(mpBuilder.build())
                    }
                    contentType == "application/json" -> {
                        val serializedBody = Serializer.moshi.adapter(Any::class.java).toJson(null)
                        Request.Builder().url(localVarUrl).delete(serializedBody.toRequestBody(contentType.toMediaTypeOrNull()))
                    }
                    contentType == "application/xml" -> throw UnsupportedOperationException("xml not currently supported.")
                    else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.GET -> {
                Request.Builder().url(localVarUrl)
            }
            RequestMethod.HEAD -> {
                Request.Builder().url(localVarUrl).head()
            }
            RequestMethod.PATCH -> {
                when {
                    contentType == "multipart/form-data" -> {
                        val mpBuilder = MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                        null as kotlin.collections.Map<kotlin.String, Any?>
                        Request.Builder().url(localVarUrl).patch(mpBuilder.build())
                    }
                    contentType == "application/x-www-form-urlencoded" -> {
                        val mpBuilder = FormBody.Builder()
                        null as kotlin.collections.Map<kotlin.String, Any?>
                        Request.Builder().url(localVarUrl).patch(mpBuilder.build())
                    }
                    contentType == "application/json" -> {
                        val serializedBody = Serializer.moshi.adapter(Any::class.java).toJson(null)
                        Request.Builder().url(localVarUrl).patch(serializedBody.toRequestBody(contentType.toMediaTypeOrNull()))
                    }
                    contentType == "application/xml" -> throw UnsupportedOperationException("xml not currently supported.")
                    else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.PUT -> {
                when {
                    contentType == "multipart/form-data" -> {
                        val mpBuilder = MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                        null as kotlin.collections.Map<kotlin.String, Any?>
                        Request.Builder().url(localVarUrl).put(mpBuilder.build())
                    }
                    contentType == "application/x-www-form-urlencoded" -> {
                        val mpBuilder = FormBody.Builder()
                        null as kotlin.collections.Map<kotlin.String, Any?>
                        Request.Builder().url(localVarUrl).put(mpBuilder.build())
                    }
                    contentType == "application/json" -> {
                        val serializedBody = Serializer.moshi.adapter(Any::class.java).toJson(null)
                        Request.Builder().url(localVarUrl).put(serializedBody.toRequestBody(contentType.toMediaTypeOrNull()))
                    }
                    contentType == "application/xml" -> throw UnsupportedOperationException("xml not currently supported.")
                    else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.POST -> {
                when {
                    contentType == "multipart/form-data" -> {
                        val mpBuilder = MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                        null as kotlin.collections.Map<kotlin.String, Any?>
                        Request.Builder().url(localVarUrl).post(mpBuilder.build())
                    }
                    contentType == "application/x-www-form-urlencoded" -> {
                        val mpBuilder = FormBody.Builder()
                        null as kotlin.collections.Map<kotlin.String, Any?>
                        Request.Builder().url(localVarUrl).post(mpBuilder.build())
                    }
                    contentType == "application/json" -> {
                        val serializedBody = Serializer.moshi.adapter(Any::class.java).toJson(null)
                        Request.Builder().url(localVarUrl).post(serializedBody.toRequestBody(contentType.toMediaTypeOrNull()))
                    }
                    contentType == "application/xml" -> throw UnsupportedOperationException("xml not currently supported.")
                    else -> throw UnsupportedOperationException("requestBody currently only supports JSON body and File body.")
                }
            }
            RequestMethod.OPTIONS -> {
                Request.Builder().url(localVarUrl).method("OPTIONS", null)
            }
        }
        // Copies every config header, including the defaulted Content-Type and Accept and the
        // Authorization value, onto the request.
        localVariableConfig.headers.forEach { header -> localVariableRequestBuilder.addHeader(header.key, header.value) }

        val localVariableRequest : Request = localVariableRequestBuilder.build()

        // execute() blocks the calling thread until the response arrives, and network failures
        // propagate out of getQrToken as IOException.
        val localVarResponse = client.newCall(localVariableRequest).execute()

        // OkHttp looks up header names without regard to case, so a "content-type" response header
        // is found too.
        val responseContentTypeString = localVarResponse.header("Content-Type")

        // The response type is normalised the same way as the request's; a missing header gives
        // null, which the success branch treats as unsupported and throws for.
        val responseContentType = when {
            responseContentTypeString != null -> responseContentTypeString.substringBefore(";").lowercase()
            else -> null
        }

        // Branch order matters: redirects are tested before informational, success, and
        // client-error responses, and any status not matched by an earlier branch becomes a
        // ServerError.
        val localVarReturnData = when {
            localVarResponse.isRedirect -> {
                Redirection<Any?>(
                    statusCode = localVarResponse.code,
                    headers = localVarResponse.headers.toMultimap()
                )
            }
            isInformational(localVarResponse) -> {
                Informational<Any?>(
                    statusMessage = localVarResponse.message,
                    statusCode = localVarResponse.code,
                    headers = localVarResponse.headers.toMultimap()
                )
            }
            localVarResponse.isSuccessful -> {

                // A success response without a body yields null content, and a JSON body that is
                // an empty string also yields null instead of being handed to Moshi.
                val localVarContent = localVarResponse.body?.let {
                    when (responseContentType) {
                        "application/json" -> it?.string()?.let { if (it.isEmpty()) null else Serializer.moshi.adapter(GetQrTokenResponse::class.java).fromJson(it) }
                        "application/pdf" -> it.bytes() as GetQrTokenResponse
                        "text/html" -> null
                        else -> throw UnsupportedOperationException("responseBody currently only supports JSON body.")
                    }
                }

                // The wrapper keeps the status code and headers as a multimap, so repeated
                // response headers are not lost.
                Success<GetQrTokenResponse?>(
                    data = localVarContent,
                    statusCode = localVarResponse.code,
                    headers = localVarResponse.headers.toMultimap()
                )
            }
            // The error body is read fully into a string, and OkHttp closes the body after
            // string(), so the error wrapper carries the server's message text for the exception
            // below.
            isClientError(localVarResponse) -> {
                ClientError<Any?>(
                    message = localVarResponse.message,
                    body = localVarResponse.body?.string(),
                    statusCode = localVarResponse.code,
                    headers = localVarResponse.headers.toMultimap()
                )
            }
            else -> {
                ServerError<Any?>(
                    message = localVarResponse.message,
                    body = localVarResponse.body?.string(),
                    statusCode = localVarResponse.code,
                    headers = localVarResponse.headers.toMultimap()
                )
            }
        }

        // Maps each response category to a result. A success returns the decoded data, and the !!
        // throws NullPointerException when that data is null, as it is for an empty or text/html
        // body.
        when (localVarReturnData.responseType) {
            ResponseType.Success -> return (localVarReturnData as Success<GetQrTokenResponse?>).data!!
            // Informational and redirection replies are not followed or retried, and surface as
            // UnsupportedOperationException.
            ResponseType.Informational -> throw UnsupportedOperationException("Client does not support Informational responses.")
            ResponseType.Redirection -> throw UnsupportedOperationException("Client does not support Redirection responses.")
            ResponseType.ClientError -> {
                val localVarError = localVarReturnData as ClientError<*>
                // The exception message joins the status code and status message, for example
                // "Client error : 404 Not Found", and carries the full wrapper so callers can read
                // the body and headers.
                throw ClientException("Client error : ${localVarError.statusCode} ${localVarError.message.orEmpty()}", localVarError.statusCode, localVarReturnData)
            }
            ResponseType.ServerError -> {
                val localVarError = localVarReturnData as ServerError<*>
                // Server errors are reported the same way as client errors, but as
                // ServerException, so callers can handle the two kinds separately.
                throw ServerException("Server error : ${localVarError.statusCode} ${localVarError.message.orEmpty()}", localVarError.statusCode, localVarReturnData)
            }
        }
    }
}
