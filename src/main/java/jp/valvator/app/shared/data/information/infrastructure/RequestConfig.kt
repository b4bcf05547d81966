/*
 * Holds one operation's method, path, headers and query for ApiClient, with RequestMethod naming
 * the methods ApiClient maps to Ktor's. The maps are mutable and a data-class copy shares them, so
 * the Authorization header ApiClient adds to one config shows in its copies too; T takes no part
 * in equality.
 */
package jp.valvator.app.shared.data.information.infrastructure

/**
 * Everything one operation needs to build its HTTP request.
 *
 * The path is appended to the client's base URL with exactly one slash between them, so
 * "https://api.example/" plus "/api/v1/information" gives "https://api.example/api/v1/information".
 * Query values are given unencoded; each entry of a list becomes its own key=value pair.
 *
 * @param T the type the operation decodes its answer into; it only ties the config to its call
 * @param method HTTP method of the operation
 * @param path path below the base URL, with path parameters already filled in
 * @param headers request headers; the Authorization header is added here when the operation
 * requires authentication and a bearer token is set on the client
 * @param query query parameters, each key with its values
 * @param requiresAuthentication whether the client's credentials are sent with this request
 */
data class RequestConfig<T>(
    val method: RequestMethod,
    val path: String,
    val headers: MutableMap<String, String> = mutableMapOf(),
    val query: MutableMap<String, List<String>> = mutableMapOf(),
    val requiresAuthentication: Boolean
)

/**
 * HTTP methods an operation can use.
 */
enum class RequestMethod {
    /**
     * Each constant needs a branch in ApiClient's toHttpMethod.
     */
    GET, DELETE, HEAD, OPTIONS, PATCH, POST, PUT
}
