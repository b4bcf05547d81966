/*
 * Turns an error HTTP response into a typed error body. getErrorResponse picks models by status
 * code: for 400 it decodes BadRequestResponse, and for 403 it hands two types to decodeBody. Any
 * other status, or any exception, gives null, so callers must handle null and cast the Any?
 * result.
 */
package jp.valvator.app.shared.ext

import io.ktor.client.call.body
import io.ktor.client.statement.bodyAsText
import jp.valvator.app.shared.data.information.infrastructure.HttpResponse
import jp.valvator.app.shared.data.information.models.BadRequestResponse
import jp.valvator.app.shared.data.information.models.NotPermittedResponse
import jp.valvator.app.shared.data.information.models.UnableToAccessInformationResponse
import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

suspend fun HttpResponse<*>.getErrorResponse(): Any? {
    return try {
        when (status) {
            400 -> response.call.body<BadRequestResponse>()
            // Order matters here: a 403 body that parses as NotPermittedResponse is returned as
            // that type, and UnableToAccessInformationResponse is never tried.
            403 -> decodeBody(
                NotPermittedResponse::class,
                UnableToAccessInformationResponse::class
            )
            else -> null
        }
    } catch (t: Throwable) {
        null
    }
}

/** Decodes the body as the first of the given types that parses, or returns null. */
@OptIn(InternalSerializationApi::class)
suspend fun HttpResponse<*>.decodeBody(vararg responseClasses: KClass<out Any>): Any? {
    // The body is read into text once, so every candidate parses the same string.
    val text = response.bodyAsText()
    for (responseClass in responseClasses) {
        try {
            // By default, Json rejects unknown keys, so a body shaped for another type fails here
            // and the loop moves on.
            return Json.decodeFromString(responseClass.serializer(), text)
        } catch (e: Exception) {
            // try the next candidate type
        }
    }
    return null
}
