/*
 * Adds nothing to BaseApplication except a WorkManager configuration built from
 * Configuration.Builder defaults, with no custom worker factory or executor.
 */
package jp.cytaro.firenze

import androidx.work.Configuration

/**
 * The app's process entry (AndroidManifest.xml names it): everything is done by [BaseApplication].
 * It hands WorkManager its configuration, so WorkManager starts on first use (the Remote Config
 * poller enqueues its work from [BaseApplication.onCreate]) wherever no startup provider ran first.
 */
class ValvaTorApplication : BaseApplication(), Configuration.Provider {
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()
}
