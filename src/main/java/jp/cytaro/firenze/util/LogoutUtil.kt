/*
 * Sends a logout notification inside the app: the LogoutType travels as an int extra under
 * EXTRA_LOGOUT_TYPE on an ACTION_LOGOUT intent. The intent goes through LocalBroadcastManager, so
 * only receivers registered with that manager get it.
 */
package jp.cytaro.firenze.util

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import jp.cytaro.firenze.entities.LogoutType

/**
 * ログアウトに関するUtilクラス。
 */
object LogoutUtil {
    /**
     * Logoutを通知するBroadcastIntentを送信する処理。
     * @param[context] context
     * @param[logoutType] ログアウトタイプ
     */
    fun sendLogoutBroadcastIntent(context: Context, logoutType: LogoutType) {
        val intent = Intent(ACTION_LOGOUT).apply {
            // Only the ordinal is stored, so reordering LogoutType's constants changes which type
            // a given int stands for.
            putExtra(EXTRA_LOGOUT_TYPE, logoutType.ordinal)
        }

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }
}

/**
 * Logoutの際に発火するBroadcastのaction
 */
const val ACTION_LOGOUT = "jp.cytaro.firenze.action.ACTION_LOGOUT"

/**
 * LogoutTypeのkey
 */
const val EXTRA_LOGOUT_TYPE = "EXTRA_LOGOUT_TYPE"
