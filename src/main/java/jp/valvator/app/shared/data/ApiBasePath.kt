package jp.valvator.app.shared.data

import android.content.Context
import jp.cytaro.firenze.R
import jp.valvator.app.AppContext
import jp.valvator.app.shared.BuildKonfig

object ApiBasePath {
    private const val DEV = "Dev"
    private const val DEV4 = "Dev4"

    private const val DEV2 = "Dev2"

    private const val DEV5 = "Dev5"
    /**
     * Stored values are matched by exact string, so renaming a constant orphans preferences
     * already saved under the old value.
     */
    private const val COT_EGG4 = "CotEgg4"

    private const val APP_DEV = "AppDev"

    // Below for dev api setup
    private const val ENV_FILE_NAME = "env_save_file"
    private const val KEY_NAME = "DEV_ENV"

    /**
     * The local stub server when the app's uses_stub_api_server setting is on. Otherwise only the
     * three listed flavors are accepted; any other value throws instead of falling back to a
     * default host.
     */
    fun getBasePath(): String {
        if (AppContext.get().resources.getBoolean(R.bool.uses_stub_api_server)) return "http://localhost:48859/"
        return when (BuildKonfig.FLAVOR) {
            "development" -> "https://api-dev4.app.example/"
            "staging" -> "https://stg.api.app.example/"
            "production" -> "https://api.app.example/"
            else -> {
                throw IllegalArgumentException("Invalid FLAVOR:${BuildKonfig.FLAVOR}")
            }
        }
    }

    /**
     * Returns a bare host name with no scheme or trailing slash, unlike getBasePath; nothing in
     * this file calls it.
     */
    private fun getDevUrl(): String {
        val savedEnv = AppContext.get().getSharedPreferences(ENV_FILE_NAME, Context.MODE_PRIVATE)
        // An absent key falls back to DEV; a stored value outside the six constants throws rather
        // than picking a host.
        val targetEnv = savedEnv.getString(KEY_NAME, DEV)
        return when (targetEnv) {
            DEV -> "dev.api.app.example"
            DEV2 -> "api-dev2.app.example"
            DEV4 -> "api-dev4.app.example"
            DEV5 -> "api-dev5.app.example"
            COT_EGG4 -> "api-partner4.app.example"
            APP_DEV -> "api-app-dev.app.example"
            else -> throw IllegalArgumentException("Invalid Env:$targetEnv")
        }
    }
}
