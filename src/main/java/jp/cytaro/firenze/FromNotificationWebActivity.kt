/*
 * Reuses WebActivity's intent builder and only changes the target class, so the extras put in by
 * newIntentImpl stay the same.
 */
package jp.cytaro.firenze

import android.content.Context
import android.content.Intent

import jp.cytaro.firenze.web.WebScreenArgument

/**
 * Same screen as WebActivity under its own class name, opened from a push notification.
 */
class FromNotificationWebActivity : WebActivity() {

    companion object {
        fun newIntent(context: Context, arg: WebScreenArgument): Intent =
            newIntentImpl(context, arg).setClass(context, FromNotificationWebActivity::class.java)
    }
}
