/*
 * Decides whether to offer an app update dialog and publishes that decision as a flow. check
 * fetches the dialog config, asks it for an action against the app's version name and emits an
 * update or forced-update action. saveShown marks the config's version as shown in
 * SharedPreferences, and clear drops the replayed action.
 */
package jp.cytaro.firenze.update

import android.content.SharedPreferences

import jp.cytaro.firenze.BuildConfig
import jp.cytaro.firenze.repository.ClientConfigRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

import timber.log.Timber

/**
 * アップデートダイアログの表示要否を確認する.
 */
class AppUpdateChecker(
    private val clientConfigRepository: ClientConfigRepository,
    private val preferences: SharedPreferences
) {
    /**
     * replay = 1 keeps the last emitted action, so a collector that subscribes after check has run
     * still receives it until clear is called.
     */
    private val _actionFlow = MutableSharedFlow<AppUpdateAction>(replay = 1)
    val action: Flow<AppUpdateAction> = _actionFlow

    suspend fun check() {
        val currentVersion = BuildConfig.VERSION_NAME
        // A failed fetch is only logged, and nothing is emitted for that check.
        runCatching {
            clientConfigRepository.fetchAppUpdateDialogConfig()
        }.onSuccess { config ->
            when (config.decideAction(currentVersion)) {
                AppUpdateDialogConfig.Action.None -> {
                    // 何もしない
                }
                AppUpdateDialogConfig.Action.Dialog -> {
                    val key = shownKey(config)
                    // The once-only rule reads the flag that saveShown writes under the same
                    // version-based key, so the dialog stays hidden once saveShown has run for
                    // this version value.
                    if (config.isOnce) {
                        // 既に一度表示したものじゃなければ表示する
                        if (!preferences.getBoolean(key, false)) {
                            _actionFlow.emit(AppUpdateAction.update(config))
                        }
                    } else {
                        _actionFlow.emit(AppUpdateAction.update(config))
                    }
                }
                // Forced dialogs ignore isOnce and the shown flag, so they are emitted on every
                // check.
                AppUpdateDialogConfig.Action.ForcedDialog -> {
                    _actionFlow.emit(AppUpdateAction.forcedUpdate(config))
                }
            }
        }.onFailure {
            Timber.e(it)
        }
    }

    suspend fun saveShown() {
        val config = clientConfigRepository.fetchAppUpdateDialogConfig()
        val key = shownKey(config)
        preferences.edit().putBoolean(key, true).apply()
    }

    fun clear() {
        _actionFlow.resetReplayCache()
    }

    companion object {
        private fun shownKey(config: AppUpdateDialogConfig): String = "update_dialog_key_${config.version.value}"
    }
}
