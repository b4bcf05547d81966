/*
 * Handles special push payloads: a "Key" of FORCE_LOGOUT sends a local logout broadcast, and any
 * other key or a missing key does nothing.
 */
package jp.cytaro.firenze.fcm.usecase

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import jp.cytaro.firenze.entities.LogoutType

class RunExceptionNotificationUseCase {

    /**
     * 通知の例外的な処理(強制ログアウト)を実施
     */
    operator fun invoke(context: Context, payload: Map<String, String>) {
        when (payload["Key"]) {
            "FORCE_LOGOUT" -> sendLogoutBroadcastIntent(context, LogoutType.FORCE_LOGOUT)
        }
    }

    fun sendLogoutBroadcastIntent(context: Context, logoutType: LogoutType) {
        val broadcastIntent = Intent("jp.cytaro.firenze.action.ACTION_LOGOUT")
        // The type is sent as its ordinal, so the receiver maps it back by position, and
        // reordering LogoutType changes its meaning.
        broadcastIntent.putExtra("EXTRA_LOGOUT_TYPE", logoutType.ordinal)
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent)
    }
}
