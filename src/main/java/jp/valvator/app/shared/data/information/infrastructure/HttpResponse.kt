/*
 * Wraps a Ktor response with its status and leaves decoding to a BodyProvider, which
 * TypedBodyProvider implements by asking the client's content negotiation for a given TypeInfo.
 * status and success are computed once at construction, while the body is decoded on each call to
 * body.
 */
package jp.valvator.app.shared.data.information.infrastructure

import io.ktor.client.call.body
import io.ktor.http.isSuccess
import io.ktor.util.reflect.TypeInfo

/**
 * The answer of one operation. The body is not read until [body] is called, so an error answer
 * can still be read in another shape through [response] (see HttpResponseExtension).
 *
 * @param response the raw Ktor response
 * @param provider decodes the body as [T]
 */
open class HttpResponse<T : Any>(
    val response: io.ktor.client.statement.HttpResponse,
    private val provider: BodyProvider<T>
) {
    /** HTTP status code, for example 200 or 403. */
    val status: Int = response.status.value

    /** True for a 2xx status. */
    val success: Boolean = response.status.isSuccess()

    /**
     * Decodes the body as [T]. Call it only on a [success] answer; an error body usually has
     * another shape and then fails to decode.
     */
    suspend fun body(): T = provider.body(response)
}

/**
 * Reads the body of a response as [T].
 */
interface BodyProvider<T : Any> {
    suspend fun body(response: io.ktor.client.statement.HttpResponse): T
}

/**
 * Decodes the body with the client's content negotiation as the type described by [type], which
 * must describe [T] (operations pass typeInfo<T>()).
 */
class TypedBodyProvider<T : Any>(private val type: TypeInfo) : BodyProvider<T> {
    /**
     * Erasure leaves the cast unchecked: a TypeInfo for another type does not fail here but as a
     * ClassCastException where the value is used as T.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun body(response: io.ktor.client.statement.HttpResponse): T =
        response.call.body(type) as T
}
