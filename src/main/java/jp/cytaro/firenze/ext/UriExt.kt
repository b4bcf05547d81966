/*
 * Gets a readable name for a Uri: the path of a file Uri, the DISPLAY_NAME of a content Uri, or
 * else the whole Uri string.
 */
package jp.cytaro.firenze.ext

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

fun Uri.getDisplayName(appContext: Context): String? {
    val uriString = this.toString()
    if (uriString.matches("^file:.*".toRegex())) {
        return uriString.replaceFirst("file://".toRegex(), "")
    } else
        if (uriString.matches("^content:.*".toRegex())) {
            // Queries only DISPLAY_NAME and closes the cursor through use; an empty result or a
            // null cursor gives null.
            appContext.contentResolver.query(this, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                return if (it.count > 0) {
                    it.moveToFirst()
                    it.getString(0)
                } else
                    null
            }
            return null
        }
    // Uris with any other scheme are returned as their full string.
    return uriString
}
