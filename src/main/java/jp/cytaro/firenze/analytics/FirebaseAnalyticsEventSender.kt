/*
 * Sends analytics through Firebase Analytics. sendLogEvent returns at once, and a coroutine on
 * Dispatchers.Default later turns the parameter map into typed Firebase params. User property and
 * user ID calls are forwarded synchronously, with no delay. Each access fetches the Firebase
 * instance through a getter.
 */
package jp.cytaro.firenze.analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 分析イベントの送信（Firebase対応）
 */
class FirebaseAnalyticsEventSender : AnalyticsEventSender {

    /**
     * Shared by all events; each sendLogEvent launches its own coroutine here.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    private val firebaseAnalytics: FirebaseAnalytics
        get() = Firebase.analytics

    override fun sendLogEvent(event: AnalyticsEvent) {
        // Exceptions from doSendLogEvent, including the type errors below, are raised in this
        // coroutine, not to the caller.
        scope.launch {
            // 200ms 待ってから送信する
            delay(200)
            doSendLogEvent(event)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun doSendLogEvent(event: AnalyticsEvent) {
        firebaseAnalytics.logEvent(event.name) {
            // Null parameters log the event with no params. Each entry is widened to a supported
            // type: Int 3 becomes Long 3, and Float 1.5f becomes Double 1.5.
            event.parameters?.forEach { entry ->
                when (val value = entry.value) {
                    is String -> param(entry.key, value)
                    is Int -> param(entry.key, value.toLong())
                    is Long -> param(entry.key, value)
                    is Float -> param(entry.key, value.toDouble())
                    is Double -> param(entry.key, value)
                    is Bundle -> param(entry.key, value)
                    is Array<*> -> {
                        // Checks the element type at runtime, so Array<Bundle> passes and
                        // Array<String> reaches the throw; this check backs the unchecked cast.
                        if (value.isArrayOf<Bundle>()) {
                            param(entry.key, value as Array<Bundle>)
                        } else {
                            throw IllegalArgumentException("[${value.javaClass.name}] is cannot be used for analytics value")
                        }
                    }
                    else -> throw IllegalArgumentException("[${value.javaClass.name}] is cannot be used for analytics value")
                }
            }
        }
    }

    override fun setUserProperty(property: AnalyticsUserProperty) {
        firebaseAnalytics.setUserProperty(property.key, property.value)
    }

    override fun setUserID(userID: String?) {
        firebaseAnalytics.setUserId(userID)
    }
}
