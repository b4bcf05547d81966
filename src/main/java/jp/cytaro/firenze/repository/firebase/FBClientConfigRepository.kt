/*
 * Reads JSON-encoded settings from Firebase Remote Config and decodes them with Moshi into typed
 * config objects. The Remote Config instance starts a fetch and an activation when the repository
 * is built, and each suspend method later reads one key from it and parses the string. Empty or
 * unparsable values surface as exceptions, not defaults.
 */
package jp.cytaro.firenze.repository.firebase

import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import jp.cytaro.firenze.entities.HomeLayoutConfig
import jp.cytaro.firenze.ext.moshiKotlinBuilder
import jp.cytaro.firenze.repository.ClientConfigRepository
import jp.cytaro.firenze.update.AppUpdateDialogConfig

class FBClientConfigRepository : ClientConfigRepository {

    companion object {
        private const val APP_UPDATE_DIALOG_CONFIG = "app_update_dialog_android"

        private const val HOME_LAYOUT_CONFIG = "home_new_design"

        /**
         * Passed to fetch as its minimum interval in seconds, so cached values newer than an hour
         * are reused.
         */
        private const val MINIMUM_FETCH_INTERVAL = 3600L
    }

    /**
     * Neither returned task is awaited, so later reads see whatever values are active at that
     * moment.
     */
    private val remoteConfig =
        Firebase.remoteConfig.apply {
            fetch(MINIMUM_FETCH_INTERVAL)
            activate()
        }

    override suspend fun fetchAppUpdateDialogConfig(): AppUpdateDialogConfig {
        val jsonConfig = remoteConfig.getString(APP_UPDATE_DIALOG_CONFIG)
        // A fresh Moshi instance and adapter are built on every call.
        return moshiKotlinBuilder()
            .build()
            .adapter(AppUpdateDialogConfig::class.java)
            .fromJson(jsonConfig) ?: error("AppUpdateDialogConfig is null")
    }

    override suspend fun fetchHomeLayoutConfig(): HomeLayoutConfig {
        val jsonConfig = remoteConfig.getString(HOME_LAYOUT_CONFIG)
        return moshiKotlinBuilder()
            .build()
            .adapter(HomeLayoutConfig::class.java)
            .fromJson(jsonConfig) ?: error("HomeLayoutConfig is null")
    }
}
