/*
 * Starts the login activity by its class name within the app's own package. It sets the new-task
 * flag and launches from the given activity.
 */
package jp.cytaro.firenze.signin

import android.app.Activity
import android.content.Intent

fun startLoginActivity(from: Activity) {
    val context = from.applicationContext
    val intent = Intent(Intent.ACTION_MAIN).apply {
        setClassName(context.packageName, "jp.cytaro.firenze.LoginActivity")
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    from.startActivity(intent)
}
