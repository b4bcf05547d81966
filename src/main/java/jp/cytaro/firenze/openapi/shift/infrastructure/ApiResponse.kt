/*
 * Models a classified HTTP answer as a sealed hierarchy with one subclass per status class.
 * ApiClient builds one from each OkHttp response, and successDataOrThrow unwraps it into data or
 * an exception. Because the hierarchy is sealed, the when in successDataOrThrow covers every
 * subclass without an else branch, so a new subclass forces that function to handle it. Only
 * Success carries decoded data. The error subclasses keep the reason phrase and raw body text for
 * the thrown exceptions to carry.
 */
package jp.cytaro.firenze.openapi.shift.infrastructure

/**
 * The five kinds of HTTP answer, one per status class (1xx to 5xx).
 */
enum class ResponseType {
    /**
     * Each subclass passes its own constant to the base constructor, so responseType always
     * matches the runtime class.
     */
    Success, Informational, Redirection, ClientError, ServerError
}

/**
 * An answer from the server, classified by [responseType]. Operations turn every type other than
 * [Success] into an exception, so callers of an API class only ever see the decoded body.
 */
sealed class ApiResponse<T>(val responseType: ResponseType) {
    /**
     * Subclasses default this to -1 when built without a code. ApiClient always passes the real
     * response code.
     */
    abstract val statusCode: Int
    /**
     * Every value of a repeated header is kept, in one list per name.
     */
    abstract val headers: Map<String, List<String>>
}

/**
 * A 2xx answer. [data] is the decoded body, or null when the body was empty.
 */
class Success<T>(
    val data: T,
    override val statusCode: Int = -1,
    override val headers: Map<String, List<String>> = mapOf()
) : ApiResponse<T>(ResponseType.Success)

/**
 * A 1xx answer. Its body is never read.
 */
class Informational<T>(
    val statusMessage: String? = null,
    override val statusCode: Int = -1,
    override val headers: Map<String, List<String>> = mapOf()
) : ApiResponse<T>(ResponseType.Informational)

/**
 * A 3xx answer that the HTTP client did not follow by itself.
 */
class Redirection<T>(
    override val statusCode: Int = -1,
    override val headers: Map<String, List<String>> = mapOf()
) : ApiResponse<T>(ResponseType.Redirection)

/**
 * A 4xx answer. [message] is the HTTP reason phrase and [body] the raw body text, if any.
 */
class ClientError<T>(
    val message: String? = null,
    val body: Any? = null,
    override val statusCode: Int = -1,
    override val headers: Map<String, List<String>> = mapOf()
) : ApiResponse<T>(ResponseType.ClientError)

/**
 * A 5xx answer, or any status outside 100..499. [message] is the HTTP reason phrase and [body] the
 * raw body text, if any.
 */
class ServerError<T>(
    val message: String? = null,
    val body: Any? = null,
    override val statusCode: Int = -1,
    override val headers: Map<String, List<String>> = mapOf()
) : ApiResponse<T>(ResponseType.ServerError)

/**
 * Returns the body of a [Success] and throws for every other answer, the same way the generated
 * operations do: [UnsupportedOperationException] for 1xx and 3xx, [ClientException] for 4xx and
 * [ServerException] for the rest. Both exceptions carry the status code and this response, whose
 * `body` holds the server's error text.
 *
 * @throws IllegalStateException when a 2xx answer had an empty body
 */
internal fun <T : Any> ApiResponse<T?>.successDataOrThrow(): T = when (this) {
    is Success -> data ?: throw IllegalStateException("Empty response body : $statusCode")
    is Informational -> throw UnsupportedOperationException("Client does not support Informational responses.")
    is Redirection -> throw UnsupportedOperationException("Client does not support Redirection responses.")
    is ClientError -> throw ClientException("Client error : $statusCode ${message.orEmpty()}", statusCode, this)
    is ServerError -> throw ServerException("Server error : $statusCode ${message.orEmpty()}", statusCode, this)
}
