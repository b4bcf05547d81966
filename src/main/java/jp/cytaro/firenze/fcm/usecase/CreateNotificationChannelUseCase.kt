/*
 * Rebuilds the app's notification channels on the device. It deletes every channel listed in
 * NotificationChannelType, registers the valvator group, creates one channel inside that group for
 * each NotificationChannelTypePh2 entry, and then deletes the Firebase fallback channel. The group
 * is created before the channels that refer to it.
 */
package jp.cytaro.firenze.fcm.usecase

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.content.Context

import androidx.core.app.NotificationManagerCompat

import jp.cytaro.firenze.R
import jp.cytaro.firenze.fcm.model.NotificationChannelTypePh2
import jp.cytaro.firenze.fcm.model.NotificationGroup
import jp.cytaro.firenze.notif.NotificationChannelType

class CreateNotificationChannelUseCase {

    /**
     * Takes a Context because each step resolves string resources and a NotificationManagerCompat
     * from it; it should run before anything posts to these channels.
     */
    operator fun invoke(context: Context) {
        // 旧通知チャンネルを削除
        NotificationManagerCompat.from(context).let { notificationManagerCompat ->
            NotificationChannelType.entries.forEach {
                notificationManagerCompat.deleteNotificationChannel(it.channelID)
            }
        }

        // グループ
        NotificationManagerCompat.from(context).let {
            it.createNotificationChannelGroup(
                NotificationChannelGroup(
                    NotificationGroup.valvator,
                    context.getString(R.string.notification_group_name_valvator)
                )
            )
        }

        // 通知チャンネルを作成
        NotificationChannelTypePh2.entries.forEach { item ->
            NotificationChannel(
                item.channelID,
                context.getString(item.channelNameResource),
                item.importanceCompat.importance
            ).apply {
                description = context.getString(item.channelDescResource)
                // Private visibility shows the notification on a secure lock screen but hides its
                // contents there.
                lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                enableLights(true)
                enableVibration(true)
                importance = item.importanceCompat.importance
                // This must equal the group ID registered above so that the channel is listed
                // under that group.
                group = item.groupId
            }.also {
                NotificationManagerCompat.from(context).createNotificationChannel(it)
            }
        }
        // firebase標準の通知チャンネルを削除
        NotificationManagerCompat.from(context).let { notificationManagerCompat ->
            notificationManagerCompat.deleteNotificationChannel("fcm_fallback_notification_channel")
        }
    }
}
