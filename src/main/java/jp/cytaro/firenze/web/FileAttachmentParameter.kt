/*
 * Holds what launching a file chooser needs: the intent, its request code and the callback for the
 * result.
 */
package jp.cytaro.firenze.web

import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback

data class FileAttachmentParameter(
    val intent: Intent,
    val requestCode: Int,
    val filePathCallback: ValueCallback<Array<Uri>>
)
