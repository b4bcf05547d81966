/*
 * Turns a RequestConfig into an OkHttp call and the HTTP answer into an ApiResponse. request is
 * the inline entry point the API classes call. It passes the reified class to execute, which
 * builds the URL from baseUrl, path and query, fills default JSON headers into the config,
 * serializes the body with toRequestBody, and runs the call synchronously. toApiResponse and
 * decodeBody then classify and decode the answer. Instances keep no per-call state. The OkHttp
 * client is the shared companion one unless another is passed.
 */
package jp.cytaro.firenze.openapi.shift.infrastructure

import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * Base of the REST clients (the generated DefaultApi classes and QrApi). Requests are sent with
 * OkHttp and block the calling thread, so callers run them off the main thread. Bodies travel as
 * JSON through [Serializer.moshi].
 *
 * @param baseUrl scheme, host and base path every operation path is appended to, for example
 * "https://api.example/api/v1"
 * @param client the OkHttp client; by default one client is shared by all API classes
 */
open class ApiClient(val baseUrl: String, val client: OkHttpClient = defaultClient) {

    companion object {
        protected const val ContentType = "Content-Type"
        protected const val Accept = "Accept"
        protected const val JsonMediaType = "application/json"

        /**
         * Shared by every API class so they reuse one connection pool.
         */
        @JvmStatic
        val defaultClient: OkHttpClient by lazy {
            // Built on first access to defaultClient. Connect, read and write each time out after
            // 30 seconds, and a timeout surfaces as an IOException from the call.
            OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build()
        }
    }

    /**
     * Hook for adding credentials to a request before it is built. Every operation of this app
     * passes its Authorization header explicitly, so the base class adds nothing.
     */
    protected open fun updateAuthParams(requestConfig: RequestConfig) {
    }

    /**
     * Sends the request described by [requestConfig] and classifies the answer. A 2xx body is
     * decoded as [T]; an empty 2xx body gives a [Success] with null data, and [Unit] as [T] skips
     * decoding. Error bodies are kept as text in [ClientError.body] / [ServerError.body].
     *
     * @throws java.io.IOException when the server cannot be reached
     * @throws IllegalStateException when [baseUrl] is not an HTTP(S) URL
     */
    protected inline fun <reified T : Any> request(requestConfig: RequestConfig): ApiResponse<T?> =
        execute(requestConfig, T::class.java)

    /**
     * Non-inline part of [request]; [returnType] is the class the success body is decoded into.
     */
    @PublishedApi
    internal fun <T : Any> execute(requestConfig: RequestConfig, returnType: Class<T>): ApiResponse<T?> {
        // Parsed on every call. A base URL that is not http or https fails here with
        // IllegalStateException before anything is sent.
        val httpUrl = checkNotNull(baseUrl.toHttpUrlOrNull()) { "baseUrl is invalid." }
        // Runs before the URL and headers are read, so anything a subclass adds to the config's
        // query or headers is sent.
        updateAuthParams(requestConfig)

        val urlBuilder = httpUrl.newBuilder()
        // Leading slashes are dropped so the operation path extends the base path. For example,
        // base path api/v1 with "/shift_requests/7" ends in api/v1/shift_requests/7, each part
        // added as its own segment.
        val path = requestConfig.path.trimStart('/')
        if (path.isNotEmpty()) {
            urlBuilder.addPathSegments(path)
        }
        // Each value becomes its own parameter, so a key with two values appears twice.
        requestConfig.query.forEach { (key, values) ->
            values.forEach { value -> urlBuilder.addQueryParameter(key, value) }
        }

        // This is the config's own map, so the defaults below are written into the caller's
        // RequestConfig.
        val headers = requestConfig.headers
        // Content-Type must be settled before the body is built, because toRequestBody takes the
        // media type and the JSON check from it.
        if (headers[ContentType].isNullOrEmpty()) {
            headers[ContentType] = JsonMediaType
        }
        if (headers[Accept].isNullOrEmpty()) {
            headers[Accept] = JsonMediaType
        }

        val requestBuilder = Request.Builder().url(urlBuilder.build())
        val body = requestConfig.body
        // GET, HEAD and OPTIONS send no body even when the config has one.
        when (requestConfig.method) {
            RequestMethod.GET -> requestBuilder.get()
            RequestMethod.HEAD -> requestBuilder.head()
            RequestMethod.OPTIONS -> requestBuilder.method("OPTIONS", null)
            // DELETE sends a body only when one is given.
            RequestMethod.DELETE -> requestBuilder.delete(body?.let { toRequestBody(it, headers) })
            // POST, PUT and PATCH always carry a body; without one an empty JSON body is sent.
            RequestMethod.POST -> requestBuilder.post(toRequestBody(body, headers))
            RequestMethod.PUT -> requestBuilder.put(toRequestBody(body, headers))
            RequestMethod.PATCH -> requestBuilder.patch(toRequestBody(body, headers))
        }
        // header() replaces rather than appends, so each name carries one value.
        headers.forEach { (name, value) -> requestBuilder.header(name, value) }

        // execute blocks the thread. use closes the response once it has been classified, after
        // which its body can no longer be read.
        return client.newCall(requestBuilder.build()).execute().use { response ->
            toApiResponse(response, returnType)
        }
    }

    /**
     * Serializes [body] as JSON; null becomes an empty body of the request's content type.
     */
    private fun toRequestBody(body: Any?, headers: Map<String, String>): RequestBody {
        val mediaType = headers[ContentType]?.toMediaTypeOrNull()
        if (body == null) {
            // An empty body still gets the media type, so a bodyless POST goes out as zero-length
            // JSON.
            return ByteArray(0).toRequestBody(mediaType)
        }
        // Parameters are dropped before the check, so "application/json; charset=utf-8" becomes
        // "application/json". Any type ending in json passes.
        val contentType = headers[ContentType].orEmpty().substringBefore(";").trim().lowercase()
        if (!contentType.endsWith("json")) {
            // Thrown before the call is made, so nothing reaches the server.
            throw UnsupportedOperationException("requestBody currently only supports JSON body.")
        }
        // Maps and lists are looked up by their interface, since Moshi has no adapter for the
        // concrete LinkedHashMap or ArrayList; their values are written by runtime type.
        val bodyType: Class<*> = when (body) {
            is Map<*, *> -> Map::class.java
            is List<*> -> List::class.java
            else -> body.javaClass
        }
        @Suppress("UNCHECKED_CAST")
        val adapter = Serializer.moshi.adapter(bodyType) as com.squareup.moshi.JsonAdapter<Any>
        return adapter.toJson(body).toRequestBody(mediaType)
    }

    /**
     * Status classes are checked in order 1xx, 2xx, 3xx, 4xx; everything else is a server error.
     */
    private fun <T : Any> toApiResponse(response: Response, returnType: Class<T>): ApiResponse<T?> {
        val headers = response.headers.toMultimap()
        return when {
            isInformational(response) -> Informational(response.message, response.code, headers)
            response.isSuccessful -> Success(decodeBody(response, returnType), response.code, headers)
            isRedirection(response) -> Redirection(response.code, headers)
            // The error body is kept as plain text and never decoded. It is null when the answer
            // had no body.
            isClientError(response) -> ClientError(response.message, response.body?.string(), response.code, headers)
            else -> ServerError(response.message, response.body?.string(), response.code, headers)
        }
    }

    /**
     * Decodes a success body. A missing Content-Type is read as JSON; any other non-JSON type is
     * rejected.
     */
    private fun <T : Any> decodeBody(response: Response, returnType: Class<T>): T? {
        // Unit skips reading the body, so an empty or non-JSON answer still succeeds.
        if (returnType == Unit::class.java) {
            @Suppress("UNCHECKED_CAST")
            return Unit as T
        }
        val text = response.body?.string()
        // Checked before the Content-Type, so an empty or blank body of any type becomes null
        // data. successDataOrThrow later turns that null into IllegalStateException.
        if (text.isNullOrBlank()) {
            return null
        }
        val contentType = response.header(ContentType)?.substringBefore(";")?.trim()?.lowercase()
        if (contentType != null && !contentType.endsWith("json")) {
            throw UnsupportedOperationException("responseBody currently only supports JSON body.")
        }
        // A body holding the JSON literal null also gives null data.
        return Serializer.moshi.adapter(returnType).fromJson(text)
    }
}
