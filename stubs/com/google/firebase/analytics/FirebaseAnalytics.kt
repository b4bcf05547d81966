// Stand-in for Google Analytics for Firebase's FirebaseAnalytics: records the calls made on it
// (events, user id, user properties) so a test can read them; nothing is sent anywhere.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {

    /** One logEvent call; params is a copy of the Bundle given. */
    class LoggedEvent(val name: String, val params: Bundle?) {
        override fun toString(): String = "LoggedEvent($name, $params)"
    }

    private val events = mutableListOf<LoggedEvent>()
    private val userProperties = LinkedHashMap<String, String>()
    private var userId: String? = null

    @Synchronized
    fun logEvent(name: String, params: Bundle?) {
        // Names and parameters go unchecked here; Firebase Analytics drops events whose names
        // break its naming rules.
        events.add(LoggedEvent(name, params?.let { Bundle(it) }))
    }

    /** A null value removes the property. */
    @Synchronized
    fun setUserProperty(name: String, value: String?) {
        if (value == null) userProperties.remove(name) else userProperties[name] = value
    }

    @Synchronized
    fun setUserId(id: String?) {
        userId = id
    }

    /** The events logged so far, oldest first. */
    val loggedEvents: List<LoggedEvent>
        @Synchronized get() = events.toList()

    val recordedUserProperties: Map<String, String>
        @Synchronized get() = LinkedHashMap(userProperties)

    val recordedUserId: String?
        @Synchronized get() = userId

    /** Forgets everything recorded. */
    @Synchronized
    fun clearRecorded() {
        events.clear()
        userProperties.clear()
        userId = null
    }

    companion object {
        private val defaultInstance = FirebaseAnalytics()

        /**
         * The context is ignored; every call returns the one recording instance.
         */
        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = defaultInstance

        internal fun instance(): FirebaseAnalytics = defaultInstance
    }
}
