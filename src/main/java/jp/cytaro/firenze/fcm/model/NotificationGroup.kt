/*
 * Holds the notification group ID that both group and channel creation use.
 */
package jp.cytaro.firenze.fcm.model

object NotificationGroup {
    const val valvator = "valvator_work"
}
