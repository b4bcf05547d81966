/*
 * Registers the app's notification channels and provides a preconfigured builder for individual
 * notifications. initNotification creates one channel per NotificationChannelType, taking its ID,
 * name, description and importance from the constant. The builder extension instead takes its
 * channel ID and priority from a NotificationChannelTypePh2, and it sets a fixed icon, colour,
 * visibility and auto-cancel on every notification.
 */
package jp.cytaro.firenze.notif

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import jp.cytaro.firenze.R
import jp.cytaro.firenze.fcm.model.NotificationChannelTypePh2

/**
 * 通知クライアントの初期化
 */
fun initNotification(appContext: Context) {
    val nm = NotificationManagerCompat.from(appContext)
    // 通知チャンネルを登録する
    @TargetApi(Build.VERSION_CODES.O)
    fun createNotificationChannel(channelType: NotificationChannelType) {
        NotificationChannel(
            channelType.channelID,
            appContext.getString(channelType.channelNameResource),
            NotificationManager.IMPORTANCE_DEFAULT
        ).apply {
            description = appContext.getString(channelType.channelDescResource)
            lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            enableLights(true)
            enableVibration(true)
            // This replaces the IMPORTANCE_DEFAULT passed to the constructor with the constant's
            // own level.
            importance = channelType.importanceCompat.importance
            if (channelType == NotificationChannelType.SYSTEM) {
                // 音とバイブレーションを鳴らさない
                setSound(null, null)
                // A single zero-length pattern keeps the SYSTEM channel from vibrating, even
                // though enableVibration was called above.
                vibrationPattern = longArrayOf(0)
            }
            nm.createNotificationChannel(this)
        }
    }
    // Every constant gets its own channel keyed by channelID, including constants that reuse
    // another's name resources.
    for (channelType in NotificationChannelType.values()) {
        createNotificationChannel(channelType)
    }
}

/**
 * 通知をビルダーする
 */
fun Context.valvaTorNotificationBuilder(type: NotificationChannelTypePh2) =
    NotificationCompat.Builder(this, type.channelID).apply {
        // A small icon must be set for the notification to post.
        setSmallIcon(R.drawable.ic_notice)
        setLargeIcon(
            BitmapFactory.decodeResource(
                resources,
                R.mipmap.valvator_icon
            )
        )
        setDefaults(Notification.DEFAULT_VIBRATE)
        setDefaults(Notification.DEFAULT_LIGHTS)
        setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
        setAutoCancel(true)
        // The priority number comes from the type's ImportanceCompat, the same entry whose
        // importance the channel uses.
        priority = type.importanceCompat.priority
        color = ContextCompat.getColor(applicationContext, R.color.brandColor)
    }
