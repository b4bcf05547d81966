/*
 * Opens a URI with an ACTION_VIEW intent and runs a fallback when no activity can handle it; the
 * browser helper uses a toast as the default fallback.
 */
package jp.cytaro.firenze.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import jp.cytaro.firenze.R

/**
 * ブラウザでURIを開く
 */
fun startWebBrowser(
    from: Context,
    uri: Uri,
    failFunction: () -> Unit = { Toast.makeText(from, R.string.toast_cannot_open_browser, Toast.LENGTH_SHORT).show() }
) {
    startActionViewActivity(from, uri, failFunction)
}

/**
 * ActionView でURIを開く
 */
fun startActionViewActivity(from: Context, uri: Uri, failFunction: () -> Unit) = try {
    from.startActivity(Intent(Intent.ACTION_VIEW, uri))
} catch (e: ActivityNotFoundException) {
    // Only ActivityNotFoundException is caught here; any other exception from startActivity
    // reaches the caller.
    failFunction()
}
