// Shared helper for the Firebase stand-ins (auth, functions, storage, remoteconfig, messaging,
// analytics): finds the application Context and converts JSON to plain Kotlin values.
package com.google.firebase.standin

import android.annotation.SuppressLint
import android.content.Context
import com.google.firebase.FirebaseApp
import org.json.JSONArray
import org.json.JSONObject

object FirebaseStandIns {

    @Volatile
    private var explicitContext: Context? = null

    /** Sets the Context the stand-ins use; needed only where none of the fallbacks work. */
    @JvmStatic
    fun setContext(context: Context) {
        explicitContext = context.applicationContext ?: context
    }

    /**
     * The set Context, else the default FirebaseApp's, else the current Application
     * (ActivityThread, which Robolectric also sets up).
     */
    @SuppressLint("PrivateApi")
    @JvmStatic
    fun context(): Context {
        explicitContext?.let { return it }
        try {
            return FirebaseApp.getInstance().applicationContext
        } catch (_: IllegalStateException) {
            // FirebaseApp not initialised (no google-services values); fall through.
        }
        val app = try {
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
        } catch (_: Exception) {
            null
        }
        return app ?: throw IllegalStateException(
            "No Context for the Firebase stand-ins: call FirebaseStandIns.setContext(context)"
        )
    }

    internal fun fromJson(value: Any?): Any? = when (value) {
        null, JSONObject.NULL -> null
        is JSONObject -> {
            val map = LinkedHashMap<String, Any?>()
            for (key in value.keys()) map[key] = fromJson(value.get(key))
            map
        }
        is JSONArray -> (0 until value.length()).map { fromJson(value.get(it)) }
        else -> value
    }

    internal fun toJson(value: Any?): Any = when (value) {
        null -> JSONObject.NULL
        is Map<*, *> -> JSONObject().also { o -> value.forEach { (k, v) -> o.put(k.toString(), toJson(v)) } }
        is Iterable<*> -> JSONArray().also { a -> value.forEach { a.put(toJson(it)) } }
        is Array<*> -> JSONArray().also { a -> value.forEach { a.put(toJson(it)) } }
        is String, is Boolean, is Number -> value
        else -> throw IllegalArgumentException("Cannot encode ${value.javaClass.name} as JSON")
    }
}
