/*
 * Plain data for one call: each API method fills a RequestConfig and passes it to
 * ApiClient.request, which turns it into the HTTP request and sends it. The default headers and
 * query maps are created fresh for every instance, so two configs never share a map unless a
 * caller passes the same one.
 */
package jp.cytaro.firenze.openapi.shift.infrastructure

/**
 * Everything one operation needs to build its HTTP request.
 *
 * The path is resolved against the client's base URL, so "users/me" and "/users/me" both end up
 * under the base path (for example ".../api/v1/users/me"). Query values are given unencoded, and a
 * list with several entries becomes one key=value pair per entry. Header values are sent as they
 * are; operations put the caller's "Bearer …" string in the Authorization header themselves.
 *
 * @param method HTTP method of the operation
 * @param path path below the base URL
 * @param headers request headers; [ApiClient] adds Content-Type and Accept when they are missing
 * @param query query parameters, each key with its values
 * @param body object sent as the JSON request body, or null to send none
 */
data class RequestConfig(
    val method: RequestMethod,
    val path: String,
    val headers: MutableMap<String, String> = mutableMapOf(),
    val query: MutableMap<String, List<String>> = mutableMapOf(),
    val body: Any? = null
)

/**
 * HTTP methods an operation can use.
 */
enum class RequestMethod {
    /**
     * Only these seven methods can be sent.
     */
    GET, DELETE, HEAD, OPTIONS, PATCH, POST, PUT
}
