// Stand-in for Cloud Functions' FirebaseFunctions: callables run in-process from a registry.
//
// Register a handler per callable name (one registry for all regions):
//   FirebaseFunctions.register("signInCallable") { data -> mapOf("token" to ..., "refreshToken" to ...) }
// The handler gets the request data as plain values (Map<String, Any?>, List, String, Number,
// Boolean, null) and returns the same kinds of values; it runs on a background thread and may throw
// FirebaseFunctionsException. Any other exception becomes code INTERNAL. Calling a name with no
// handler fails with code NOT_FOUND. The caller's identity is FirebaseAuth.getInstance().currentUser.
package com.google.firebase.functions

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class FirebaseFunctions private constructor(val region: String) {

    fun getHttpsCallable(name: String): HttpsCallableReference = HttpsCallableReference(this, name)

    companion object {
        private val instances = ConcurrentHashMap<String, FirebaseFunctions>()
        private val handlers = ConcurrentHashMap<String, (Any?) -> Any?>()

        // Every call from every instance runs one at a time on this one thread, unlike real
        // callables, whose network requests can overlap.
        internal val executor: ExecutorService = Executors.newSingleThreadExecutor { r ->
            Thread(r, "firebase-functions-standin").apply { isDaemon = true }
        }

        @JvmStatic
        fun getInstance(): FirebaseFunctions = getInstance("us-central1")

        @JvmStatic
        fun getInstance(region: String): FirebaseFunctions = instances.getOrPut(region) { FirebaseFunctions(region) }

        /** Registers (or replaces) the handler for the callable [name]. */
        @JvmStatic
        fun register(name: String, handler: (data: Any?) -> Any?) {
            handlers[name] = handler
        }

        @JvmStatic
        fun unregister(name: String) {
            handlers.remove(name)
        }

        @JvmStatic
        fun unregisterAll() {
            handlers.clear()
        }

        internal fun handler(name: String): ((Any?) -> Any?)? = handlers[name]
    }
}
