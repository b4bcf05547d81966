/*
 * Turns each incoming Firebase Cloud Messaging push into a local notification on the VALVATOR
 * channel. onMessageReceived logs the message and then, on an IO coroutine, picks the Intent to
 * fire. It wraps that Intent in a PendingIntent keyed by a new notification ID, resolves the title
 * and body, builds the Notification and posts it under the same ID. The body can be replaced
 * according to the login status that FcmUseCase reports for the message's companyKey. The
 * coroutine scope belongs to the service and is cancelled in onDestroy.
 */
package jp.cytaro.firenze.fcm

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import jp.cytaro.firenze.LoginActivity
import jp.cytaro.firenze.R
import jp.cytaro.firenze.fcm.model.NotificationChannelTypePh2
import jp.cytaro.firenze.fcm.usecase.CreatePendingIntentUseCase
import jp.cytaro.firenze.fcm.usecase.GetIntentFromPayloadUseCase
import jp.cytaro.firenze.notif.createNotificationID
import jp.cytaro.firenze.notif.valvaTorNotificationBuilder
import jp.cytaro.firenze.notif.notify
import jp.cytaro.firenze.util.toBundle
import jp.cytaro.firenze.util.toMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import timber.log.Timber

class FcmService : FirebaseMessagingService() {

    /**
     * A SupervisorJob keeps one message's failed coroutine from cancelling the scope, so later
     * messages still launch.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)

    private val getIntentFromPayloadUseCase: GetIntentFromPayloadUseCase by inject()
    private val createPendingIntentUseCase: CreatePendingIntentUseCase by inject()
    /**
     * Supplies the login status that createNotificationContent uses to override the body.
     */
    private val fcmUseCase: FcmUseCase by inject()

    override fun onNewToken(token: String) {
        if (Timber.treeCount() > 0) {
            Timber.d("Refreshed token: $token")
        }
    }

    /**
     * Returns as soon as the coroutine is launched, so the notification is shown asynchronously
     * and is lost if the service is destroyed first.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (Timber.treeCount() > 0) {
            Timber.v("FcmService#onMessageReceived called.")
        }
        printRemoteMessage(remoteMessage)

        val notification = remoteMessage.notification
        val data = remoteMessage.data

        // notification が null の場合はデータペイロードから通知を組み立てる。
        scope.launch(Dispatchers.IO) {

            // A message without a notification payload goes to LoginActivity, with the whole data
            // map passed as extras.
            val intent: Intent = if (notification == null) {
                if (Timber.treeCount() > 0) {
                    Timber.d("data.toBundle = ${data.toBundle()}, ${data.toBundle().toMap()}")
                }
                LoginActivity.create(applicationContext, data.toBundle())
            } else {
                // 通知ペイロードから発火させるIntentを取得する
                getIntentFromPayloadUseCase.invoke(applicationContext, data)
            }

            // 通知に使うNotificationのID
            val notificationId = createNotificationID(NotificationChannelTypePh2.VALVATOR)

            // PendingIntent作成
            val pendingIntent: PendingIntent? = createPendingIntentUseCase(
                applicationContext,
                notificationId,
                intent
            )
            if (Timber.treeCount() > 0) {
                Timber.v("notification: pending intent = $pendingIntent ")
            }

            // プッシュ通知の実体生成
            val (title, content) = createNotificationContent(notification, data)
            val notificationMessage =
                createNotificationBody(title, content, pendingIntent)
            if (Timber.treeCount() > 0) {
                Timber.v("notification: notification message = $notificationMessage ")
            }

            // プッシュ通知を表示
            notificationMessage.notify(notificationId, applicationContext)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any notification coroutine still running for this service.
        job.cancel()
    }

    // プッシュ通知に表示するデータを作成
    private fun createNotificationBody(
        title: String,
        content: String,
        pendingIntent: PendingIntent?
    ): Notification {
        val notificationType = NotificationChannelTypePh2.VALVATOR
        val builder = applicationContext.run {
            valvaTorNotificationBuilder(notificationType).apply {
                setContentTitle(title)
                setContentText(content)
                setTicker(title)
                if (pendingIntent != null) setContentIntent(pendingIntent)
            }
        }
        return builder.build()
    }

    private data class NotificationContent(
        val title: String,
        val body: String,
    )

    /**
     * 通知のタイトルと本文を決める。
     * companyKey がある場合はログイン状態に応じて本文を差し替える。
     */
    private suspend fun createNotificationContent(
        notification: RemoteMessage.Notification?,
        data: Map<String, String>,
    ): NotificationContent {

        /**
         * A key of "NOTICE" fixes the title and, for a user logged in to the given company,
         * changes the body.
         */
        val key = data["key"]

        /**
         * Checks in order: the NOTICE resource, the notification title, data["title"], then the
         * default. For example, key "NOTICE" with a notification title "A" still gives the notice
         * resource.
         */
        val title = when {
            key == "NOTICE" -> getString(R.string.notification_title_notice)
            notification?.title != null -> notification.title
            data["title"] != null -> data["title"]
            else -> applicationContext.getString(R.string.notification_default_title)
        }

        /**
         * Checks in order: the notification body, data["body"], data["message"], then the default
         * message.
         */
        var body = when {
            notification?.body != null -> notification.body
            data["body"] != null -> data["body"]
            data["message"] != null -> data["message"]
            else -> applicationContext.getString(R.string.notification_default_message)
        }
        /**
         * Without a companyKey the login check is skipped and the choices above are returned
         * unchanged.
         */
        val companyKey = data["companyKey"] ?: return NotificationContent(
            title = title.toString(),
            body = body.toString(),
        )
        /**
         * A suspend lookup whose result can replace the body. LOGOUT always gives the login error
         * text, and a different company gives the relogin text formatted with companyKey.
         */
        when (fcmUseCase.getLoginStatus(companyKey)) {
            FcmUseCase.LoginStatus.LOGOUT -> {
                body = getString(R.string.fcm_title_error_login)
            }
            FcmUseCase.LoginStatus.LOGGED_IN_BUT_DIFFERENT_COMPANY -> {
                body = getString(R.string.fcm_title_error_relogin, companyKey)
            }
            FcmUseCase.LoginStatus.LOGGED_IN_SPECIFIED_COMPANY -> {
                // For NOTICE the body becomes data["title"], or an empty string when that key is
                // missing, while the title stays the notice resource.
                body = when (key) {
                    "NOTICE" -> data["title"].orEmpty()
                    else -> body
                }
            }
        }
        /**
         * title and body are typed nullable because lookups are repeated after their null checks,
         * so toString yields the non-null Strings the data class needs.
         */
        return NotificationContent(
            title = title.toString(),
            body = body.toString(),
        )
    }

    /**
     * 受信したRemoteMessageの内容をログに出力する
     */
    private fun printRemoteMessage(remoteMessage: RemoteMessage?) {
        // Each field is formatted and logged only while a Timber tree is planted.
        if (remoteMessage != null) {
            if (Timber.treeCount() > 0) {
                Timber.v("data=${remoteMessage.data}")
            }
            if (Timber.treeCount() > 0) {
                Timber.v("collapseKey=${remoteMessage.collapseKey}")
            }
            if (Timber.treeCount() > 0) {
                Timber.v("from=${remoteMessage.from}")
            }
            if (Timber.treeCount() > 0) {
                Timber.v("messageType=${remoteMessage.messageType}")
            }
            if (Timber.treeCount() > 0) {
                Timber.v("to=${remoteMessage.to}")
            }
            if (Timber.treeCount() > 0) {
                Timber.v("notification=${remoteMessage.notification}")
            }
            if (Timber.treeCount() > 0) {
                Timber.v("    notification.title=${remoteMessage.notification?.title}")
            }
            if (Timber.treeCount() > 0) {
                Timber.v("    notification.body=${remoteMessage.notification?.body}")
            }
            if (Timber.treeCount() > 0) {
                Timber.v("originalPriority=${remoteMessage.originalPriority}")
            }
            if (Timber.treeCount() > 0) {
                Timber.v("priority=${remoteMessage.priority}")
            }
            if (Timber.treeCount() > 0) {
                Timber.v("sentTime=${remoteMessage.sentTime}")
            }
            if (Timber.treeCount() > 0) {
                Timber.v("ttl=${remoteMessage.ttl}")
            }
        }
    }
}
