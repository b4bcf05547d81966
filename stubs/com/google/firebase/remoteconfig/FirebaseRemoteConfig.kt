// Stand-in for Firebase Remote Config's FirebaseRemoteConfig: defaults from an XML resource plus
// values set with setValueForTest; there is no server, so fetch/activate change nothing.
package com.google.firebase.remoteconfig

import android.content.res.XmlResourceParser
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.standin.FirebaseStandIns
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {

    private val defaults = HashMap<String, String>()
    private val active = HashMap<String, String>()

    @Volatile
    var configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    /** Reads a <defaultsMap><entry><key/><value/></entry>...</defaultsMap> XML resource. */
    fun setDefaultsAsync(resourceId: Int): Task<Void> {
        val parsed = try {
            FirebaseStandIns.context().resources.getXml(resourceId).use { parseDefaults(it) }
        } catch (e: Exception) {
            return Tasks.forException(e)
        }
        synchronized(this) {
            defaults.clear()
            defaults.putAll(parsed)
        }
        return Tasks.forResult(null)
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        configSettings = settings
        return Tasks.forResult(null)
    }

    /**
     * The interval is ignored and nothing is fetched, unlike Remote Config, which goes to the
     * server unless its cached values are newer than the interval.
     */
    fun fetch(minimumFetchIntervalInSeconds: Long): Task<Void> = Tasks.forResult(null)

    /** True when fetched values were activated; nothing is ever fetched here, so false. */
    fun activate(): Task<Boolean> = Tasks.forResult(false)

    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    @Synchronized
    fun getString(key: String): String = active[key] ?: defaults[key] ?: ""

    /** Makes [value] the active value of [key] at once (for tests). */
    @Synchronized
    fun setValueForTest(key: String, value: String) {
        active[key] = value
    }

    /** Drops all values set with setValueForTest. */
    @Synchronized
    fun clearValuesForTest() {
        active.clear()
    }

    companion object {
        private val defaultInstance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = defaultInstance

        private fun parseDefaults(parser: XmlResourceParser): Map<String, String> {
            val result = LinkedHashMap<String, String>()
            var tag: String? = null
            var key: String? = null
            var value: String? = null
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                when (event) {
                    XmlPullParser.START_TAG -> {
                        tag = parser.name
                        if (tag == "entry") {
                            key = null
                            value = null
                        }
                    }
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = parser.text.trim()
                        "value" -> value = parser.text
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "entry" && key != null) result[key] = value ?: ""
                        tag = null
                    }
                }
                event = parser.next()
            }
            return result
        }
    }
}
