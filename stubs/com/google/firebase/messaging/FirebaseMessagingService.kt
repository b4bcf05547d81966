// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService. Started with an Intent of
// action ACTION_RECEIVE it builds a RemoteMessage from the extras and calls onMessageReceived;
// with ACTION_NEW_TOKEN it calls onNewToken(extra "token"). Both run on the calling thread.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {

    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * The handlers run on the thread that delivers the start command, unlike FCM, which calls
     * onMessageReceived and onNewToken off the main thread.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_RECEIVE -> onMessageReceived(RemoteMessage(intent.extras ?: Bundle()))
            ACTION_NEW_TOKEN -> intent.getStringExtra(EXTRA_TOKEN)?.let { onNewToken(it) }
        }
        return START_NOT_STICKY
    }

    companion object {
        const val ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE"
        const val ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN"
        const val EXTRA_TOKEN = "token"
    }
}
