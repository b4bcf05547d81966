/*
 * Writes each ShiftRepositoryConfig it receives to the debug log, building the message only when a
 * Timber tree is planted.
 */
package jp.cytaro.firenze.shift.repository

import timber.log.Timber

/**
 * ShiftRepository設定の変更をログ出力する。
 */
internal object ShiftRepositoryConfigLogger : (ShiftRepositoryConfig) -> Unit {

    override fun invoke(shiftRepositoryConfig: ShiftRepositoryConfig) {
        if (Timber.treeCount() > 0) {
            Timber.d("shiftRepositoryConfig changed: $shiftRepositoryConfig")
        }
    }
}
