// Stand-in for Cloud Functions' HttpsCallableReference: calls a registered handler off the main thread.
package com.google.firebase.functions

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import org.json.JSONArray
import org.json.JSONObject

class HttpsCallableReference internal constructor(
    private val functions: FirebaseFunctions,
    val name: String,
) {
    fun call(data: Any?): Task<HttpsCallableResult> {
        val source = TaskCompletionSource<HttpsCallableResult>()
        // Encoded on the caller's thread, as a request body would be.
        val request = try {
            toWire(data)
        } catch (e: IllegalArgumentException) {
            source.setException(e)
            return source.task
        }
        // No timeout applies, unlike real callables, which fail with DEADLINE_EXCEEDED when a call
        // runs past its timeout.
        FirebaseFunctions.executor.execute {
            try {
                val handler = FirebaseFunctions.handler(name)
                    ?: throw FirebaseFunctionsException("NOT_FOUND", FirebaseFunctionsException.Code.NOT_FOUND, null)
                val response = try {
                    toWire(handler(request))
                } catch (e: FirebaseFunctionsException) {
                    throw e
                } catch (e: Exception) {
                    // A failing function reaches the client only as INTERNAL; the original is kept as
                    // a suppressed exception for debugging, not as the cause.
                    throw FirebaseFunctionsException("INTERNAL", FirebaseFunctionsException.Code.INTERNAL, null)
                        .apply { addSuppressed(e) }
                }
                source.setResult(HttpsCallableResult(response))
            } catch (e: Exception) {
                source.setException(e)
            }
        }
        return source.task
    }

    override fun toString(): String = "HttpsCallableReference(${functions.region}/$name)"

    private companion object {
        /** A copy of [value] made only of what JSON can carry, like a request or response body. */
        fun toWire(value: Any?): Any? = when (value) {
            null, JSONObject.NULL -> null
            is String, is Boolean, is Number -> value
            is Map<*, *> -> LinkedHashMap<String, Any?>().also { m ->
                value.forEach { (k, v) ->
                    require(k is String) { "Map keys must be strings: $k" }
                    m[k] = toWire(v)
                }
            }
            is Iterable<*> -> value.map { toWire(it) }
            is Array<*> -> value.map { toWire(it) }
            is IntArray -> value.map { it }
            is LongArray -> value.map { it }
            is DoubleArray -> value.map { it }
            is FloatArray -> value.map { it }
            is BooleanArray -> value.map { it }
            is JSONObject -> toWire(value.keys().asSequence().associateWith { value.get(it) })
            is JSONArray -> (0 until value.length()).map { toWire(value.get(it)) }
            else -> throw IllegalArgumentException("Object cannot be encoded in JSON: ${value.javaClass.name}")
        }
    }
}
