/*
 * Holds the update dialog settings read through Moshi and maps them to an action for a given app
 * version. decideAction returns None when the config is disabled or the version is outside the
 * configured range. Otherwise it returns ForcedDialog or Dialog, depending on isForced.
 */
package jp.cytaro.firenze.update

import com.squareup.moshi.Json

/**
 * アップデートモーダルの設定
 */
data class AppUpdateDialogConfig(
    val title: String,
    val message: String,
    val version: Versions,
    @Json(name = "update_button") val updateButton: String,
    @Json(name = "cancel_button") val cancelButton: String,
    val isForced: Boolean,
    val isOnce: Boolean,
    val isEnabled: Boolean
) {
    fun decideAction(targetVersion: String): Action {
        if (isEnabled) {
            return if (isNeedShownVersion(targetVersion)) {
                if (isForced) {
                    Action.ForcedDialog
                } else {
                    Action.Dialog
                }
            } else {
                Action.None
            }
        } else {
            return Action.None
        }
    }

    /**
     * アプリ自身のバージョンと設定されたバージョン群の対照表
     * 例：
     * version.max - version.value - version.min - targetVersion - result
     * 1.8.0 - 1.6.0 - (empty) - 1.8.0 - NG
     * 1.8.0 - 1.6.0 - (empty) - 1.7.0 - OK
     *
     * 1.8.0 - 1.6.0 - 0.9.9 - 1.0.0 - OK
     * 1.8.0 - 1.6.0 - 0.9.9 - 1.7.0 - OK
     * 1.8.0 - 1.6.0 - 0.9.9 - 0.0.0 - NG
     */
    private fun isNeedShownVersion(targetVersion: String): Boolean {
        // An empty max falls back to value. For example, with value 1.6.0 and no max, app version
        // 1.6.0 is not below 1.6.0, so no dialog is chosen.
        val maxVersion = if (version.max.isEmpty()) version.value else version.max
        return if (version.min.isEmpty()) {
            isLowerVersion(maxVersion, targetVersion)
        } else {
            // The upper bound is exclusive and min is inclusive. An app version equal to min still
            // qualifies, while one equal to the upper bound does not.
            isLowerVersion(maxVersion, targetVersion) && isHigherVersion(version.min, targetVersion, includeValue = true)
        }
    }

    /**
     * アップデート通知の挙動
     */
    enum class Action {
        None,
        ForcedDialog,
        Dialog,
    }

    data class Versions(
        val value: String,
        val max: String,
        val min: String
    )
}
