package jp.cytaro.firenze.openapi.shift.infrastructure

/**
 * Thrown by an operation when the server answers with a 4xx status.
 *
 * @param message "Client error : <status> <reason>"
 * @param statusCode the HTTP status, for example 404
 * @param response the whole answer; a [ClientError] whose body is the server's error text
 */
open class ClientException(
    message: String? = null,
    val statusCode: Int = -1,
    val response: ApiResponse<*>? = null
) : RuntimeException(message)

/**
 * Thrown by an operation when the server answers with a 5xx status (or any other status that is
 * neither 1xx to 4xx).
 *
 * @param message "Server error : <status> <reason>"
 * @param statusCode the HTTP status, for example 503
 * @param response the whole answer; a [ServerError] whose body is the server's error text
 */
open class ServerException(
    message: String? = null,
    val statusCode: Int = -1,
    val response: ApiResponse<*>? = null
) : RuntimeException(message)
