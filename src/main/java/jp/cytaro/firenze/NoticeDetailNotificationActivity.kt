/*
 * Builds intents for notice details opened from a notification; they target this subclass and
 * always pass fromNotification true with the notification ID that newIntentImpl's check requires.
 */
package jp.cytaro.firenze

import android.content.Context
import android.content.Intent

class NoticeDetailNotificationActivity : NoticeDetailActivity() {
    companion object {
        fun newIntent(
            from: Context,
            noticeID: String,
            notificationID: Int
        ) = Intent(from, NoticeDetailNotificationActivity::class.java).also {
            NoticeDetailActivity.newIntentImpl(
                intent = it, noticeID = noticeID, fromNotification = true, notificationID =
            notificationID
            )
        }
    }
}
