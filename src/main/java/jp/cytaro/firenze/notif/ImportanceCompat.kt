/*
 * Pairs each NotificationManager importance level with a priority number; channels take the
 * importance and notification builders take the priority.
 */
package jp.cytaro.firenze.notif

import android.app.NotificationManager

/**
 * 通知の重要度
 * @param importance 通知の重要度（コンパチ）
 * @param priority 通知の優先度
 */
enum class ImportanceCompat(val importance: Int, val priority: Int) {
    IMPORTANCE_LOW(NotificationManager.IMPORTANCE_LOW, 0),
    IMPORTANCE_DEFAULT(NotificationManager.IMPORTANCE_DEFAULT, 1),
    IMPORTANCE_HIGH(NotificationManager.IMPORTANCE_HIGH, 2)
}
