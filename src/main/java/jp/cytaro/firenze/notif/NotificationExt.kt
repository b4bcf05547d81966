/*
 * Posts built notifications and hands out notification IDs from a shared map that holds one
 * counter per NotificationChannelTypePh2. Each counter starts at the first ID of its type's range
 * and advances on every request, wrapping back to the start after the last ID.
 */
package jp.cytaro.firenze.notif

import android.Manifest
import android.app.Notification
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat

import jp.cytaro.firenze.fcm.model.NotificationChannelTypePh2

import timber.log.Timber

// 通知IDの管理
private val nextIDs: MutableMap<NotificationChannelTypePh2, Int> = (NotificationChannelTypePh2.values().map {
    // Every type gets an entry here, so the !! lookup in createNotificationID finds every value.
    it to it.idRange.first
}).toMap().toMutableMap()

/**
 * 通知を表示する
 * @param id 通知ID
 * @param context 通知を発行するコンテキスト
 * @return 作成された通知
 */
fun Notification.notify(id: Int, context: Context) =
    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
        // 通知を表示する
        NotificationManagerCompat.from(context.applicationContext).notify(id, this)
        this
    } else null

/**
 * 通知IDを作成する
 * @param type 通知タイプ
 * @return 通知ID
 */
fun createNotificationID(type: NotificationChannelTypePh2): Int {
    // Locking the map stops concurrent callers from getting the same ID; for example, with a range
    // of 1000..1999, the call that returns 1999 sets the next ID to 1000.
    return synchronized(nextIDs) {
        val id = nextIDs[type]!!
        nextIDs[type] = if (id < type.idRange.last) {
            id + 1
        } else {
            // リミットに達したら先頭に戻す
            type.idRange.first
        }
        // 作成ログ
        Timber.d("createNotificationID success: $id")
        id
    }
}

/**
 * 通知IDを解除する
 * @param notificationID 通知ID
 */
fun releaseNotificationID(notificationID: Int) {
    synchronized(nextIDs) {
        // 解除ログ
        Timber.d("releaseNotificationID success: $notificationID")
    }
}
