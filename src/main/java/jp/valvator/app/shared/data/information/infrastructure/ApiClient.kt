/*
 * Sends information API calls through one Ktor HttpClient and hands back the raw response for
 * HttpResponse to decode. An operation builds a RequestConfig and calls request or jsonRequest:
 * the config first gets its Authorization header from bearerToken, then buildUrl joins baseUrl,
 * path and query, the headers are copied, and toContent turns the body into outgoing content.
 * bearerToken is the only mutable state and is read on every call, so setting it affects all later
 * requests of this instance.
 */
package jp.valvator.app.shared.data.information.infrastructure

import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.utils.EmptyContent
import io.ktor.content.TextContent
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.URLBuilder
import io.ktor.http.content.OutgoingContent
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/**
 * Base of the information API clients. Requests go through a Ktor [HttpClient]; answers are
 * returned raw and decoded later through [HttpResponse.body], which needs the client's
 * ContentNegotiation to use JSON.
 *
 * @param baseUrl scheme and host (and any base path) the operation paths are appended to
 * @param client the HTTP client; it must have ContentNegotiation with JSON installed, as
 * ValvaTorHttpClient's client has
 */
open class ApiClient(
    private val baseUrl: String,
    private val client: HttpClient
) {

    /**
     * Builds its own client on [httpClientEngine] (OkHttp when null) with JSON content negotiation
     * using [jsonSerializer]; [httpClientConfig] runs after that and may install more plugins.
     */
    constructor(
        baseUrl: String,
        httpClientEngine: HttpClientEngine?,
        httpClientConfig: ((HttpClientConfig<*>) -> Unit)? = null,
        jsonSerializer: Json
    ) : this(baseUrl, createClient(httpClientEngine, httpClientConfig, jsonSerializer))

    /**
     * Bearer token for operations that require authentication ("bearerAuth"). Either the bare
     * token or the whole "Bearer <token>" header value; the header is sent as "Bearer <token>"
     * in both cases. Null sends no Authorization header.
     */
    var bearerToken: String? = null

    companion object {
        /**
         * JSON settings shared by the API clients and ValvaTorHttpClient: unknown keys are
         * skipped, a missing nullable key reads as null, and request bodies leave out null fields.
         */
        @OptIn(ExperimentalSerializationApi::class)
        val JSON_DEFAULT: Json = Json {
            // Skipping unknown keys lets a response carrying fields the models lack still decode.
            ignoreUnknownKeys = true
            explicitNulls = false
            // With encodeDefaults on, properties left at their default values are written too;
            // explicitNulls off still omits those that are null.
            encodeDefaults = true
        }

        /** Auth scheme name of the bearer token in the API definition. */
        private const val BEARER_AUTH = "bearerAuth"

        private fun createClient(
            httpClientEngine: HttpClientEngine?,
            httpClientConfig: ((HttpClientConfig<*>) -> Unit)?,
            jsonSerializer: Json
        ): HttpClient {
            // JSON negotiation is installed before the caller's hook runs, and TypedBodyProvider's
            // decoding of response bodies relies on it.
            val configure: HttpClientConfig<*>.() -> Unit = {
                install(ContentNegotiation) {
                    json(jsonSerializer)
                }
                httpClientConfig?.invoke(this)
            }
            return if (httpClientEngine != null) {
                HttpClient(httpClientEngine, configure)
            } else {
                HttpClient(OkHttp, configure)
            }
        }
    }

    /**
     * Sends a request; [body] is usually HTTP content ([EmptyContent] for none), see [toContent].
     * The answer is returned whatever its status.
     *
     * @param authNames auth schemes of the operation; "bearerAuth" sends [bearerToken]
     */
    protected suspend fun <T> request(
        requestConfig: RequestConfig<T>,
        body: Any? = EmptyContent,
        authNames: List<String>
    ): io.ktor.client.statement.HttpResponse {
        // The header is added before the request is built, so the copy loop below picks it up. It
        // is written into the config's own headers map, so a config reused for a later call still
        // carries it.
        requestConfig.updateForAuth(authNames)
        return client.request {
            url(buildUrl(requestConfig))
            method = requestConfig.method.toHttpMethod()
            requestConfig.headers.forEach { (name, value) -> header(name, value) }
            setBody(toContent(body))
        }
    }

    /**
     * Sends [body], a @Serializable model, as JSON encoded with [JSON_DEFAULT] (null sends no
     * body). The answer is returned whatever its status.
     *
     * @param authNames auth schemes of the operation; "bearerAuth" sends [bearerToken]
     */
    protected suspend fun <T> jsonRequest(
        requestConfig: RequestConfig<T>,
        body: Any? = null,
        authNames: List<String>
    ): io.ktor.client.statement.HttpResponse = request(requestConfig, toContent(body), authNames)

    /**
     * HTTP content is sent as it is and null as no body; any other value must be a
     * @Serializable class and is sent as JSON.
     */
    @OptIn(InternalSerializationApi::class)
    private fun toContent(body: Any?): OutgoingContent = when (body) {
        null -> EmptyContent
        is OutgoingContent -> body
        else -> {
            // The serializer is looked up from the body's runtime class, so that class itself must
            // be @Serializable; otherwise the lookup throws a SerializationException.
            @Suppress("UNCHECKED_CAST")
            val serializer = body::class.serializer() as KSerializer<Any>
            // Encoding always uses JSON_DEFAULT, even when the secondary constructor was given
            // another Json; that Json governs only response decoding.
            TextContent(JSON_DEFAULT.encodeToString(serializer, body), ContentType.Application.Json)
        }
    }

    /**
     * Adds the Authorization header when the operation requires authentication, names the bearer
     * scheme, and a token is set. A header the operation set itself is kept.
     */
    private fun <T> RequestConfig<T>.updateForAuth(authNames: List<String>) {
        if (!requiresAuthentication) return
        // A null, empty or blank token sends no header at all.
        val token = bearerToken?.takeIf { it.isNotBlank() } ?: return
        // Example: token "abc" is sent as "Bearer abc"; "bearer abc" matches case-insensitively
        // and is sent unchanged.
        if (BEARER_AUTH in authNames && headers[HttpHeaders.Authorization].isNullOrEmpty()) {
            headers[HttpHeaders.Authorization] =
                if (token.startsWith("Bearer ", ignoreCase = true)) token else "Bearer $token"
        }
    }

    /**
     * Joins the base URL and the path with one slash and appends the query parameters.
     */
    private fun <T> buildUrl(requestConfig: RequestConfig<T>): String {
        val builder = URLBuilder(baseUrl.trimEnd('/') + "/" + requestConfig.path.trimStart('/'))
        // Example: query ids to ["1", "2"] appends ids=1&ids=2.
        requestConfig.query.forEach { (key, values) ->
            builder.parameters.appendAll(key, values)
        }
        return builder.buildString()
    }

    /**
     * The when is exhaustive over RequestMethod, so adding a constant there requires a branch
     * here.
     */
    private fun RequestMethod.toHttpMethod(): HttpMethod = when (this) {
        RequestMethod.GET -> HttpMethod.Get
        RequestMethod.DELETE -> HttpMethod.Delete
        RequestMethod.HEAD -> HttpMethod.Head
        RequestMethod.OPTIONS -> HttpMethod.Options
        RequestMethod.PATCH -> HttpMethod.Patch
        RequestMethod.POST -> HttpMethod.Post
        RequestMethod.PUT -> HttpMethod.Put
    }
}
