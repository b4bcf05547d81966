// Stand-in for Firebase Cloud Messaging's RemoteMessage, built from the extras of a received
// message. Reserved extras: "from", "collapse_key", "message_type", "google.to",
// "google.priority" / "google.original_priority" ("high" or "normal"),
// "google.ttl" (seconds), "google.sent_time" (ms), "gcm.notification.title", "gcm.notification.body".
// Every other String extra is part of data.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(bundle: Bundle) {

    /** Builds a message from extras given as a map (same keys as the Bundle form). */
    constructor(extras: Map<String, String>) : this(Bundle().apply { extras.forEach { (k, v) -> putString(k, v) } })

    private val extras = Bundle(bundle)

    val data: Map<String, String> = LinkedHashMap<String, String>().also { map ->
        for (key in extras.keySet()) {
            if (key.startsWith("google.") || key.startsWith("gcm.") || key in RESERVED) continue
            extras.getString(key)?.let { map[key] = it }
        }
    }

    val from: String? get() = extras.getString("from")

    val collapseKey: String? get() = extras.getString("collapse_key")

    val messageType: String? get() = extras.getString("message_type")

    val to: String? get() = extras.getString("google.to")

    val originalPriority: Int get() = priorityOf(extras.getString("google.original_priority") ?: extras.getString("google.priority"))

    val priority: Int get() = priorityOf(extras.getString("google.priority"))

    val ttl: Int get() = number("google.ttl")?.toInt() ?: 0

    val sentTime: Long get() = number("google.sent_time") ?: 0L

    val notification: Notification? =
        if (extras.containsKey("gcm.notification.title") || extras.containsKey("gcm.notification.body")) {
            Notification(extras.getString("gcm.notification.title"), extras.getString("gcm.notification.body"))
        } else {
            null
        }

    /** A number extra given either as a String or as a number. */
    @Suppress("DEPRECATION")
    private fun number(key: String): Long? = when (val v = extras.get(key)) {
        is Number -> v.toLong()
        is String -> v.toLongOrNull()
        else -> null
    }

    class Notification internal constructor(val title: String?, val body: String?) {
        override fun toString(): String = "Notification(title=$title, body=$body)"
    }

    override fun toString(): String = "RemoteMessage(from=$from, data=$data, notification=$notification)"

    companion object {
        private const val PRIORITY_UNKNOWN = 0
        private const val PRIORITY_HIGH = 1
        private const val PRIORITY_NORMAL = 2

        private val RESERVED = setOf("from", "collapse_key", "message_type")

        private fun priorityOf(value: String?): Int = when (value) {
            "high" -> PRIORITY_HIGH
            "normal" -> PRIORITY_NORMAL
            else -> PRIORITY_UNKNOWN
        }
    }
}
