/*
 * Gets a MIME type from the text after a path's last dot, lowercased in the default locale and
 * looked up in the platform MimeTypeMap; a path with no dot or an unknown extension gives null.
 */
@file:JvmName("MimeTypeUtilKt")

package jp.cytaro.firenze.util

import android.webkit.MimeTypeMap

import java.util.Locale

/**
 * ファイルパスから、MIMEタイプを取得する関数。。
 * @return MIMEタイプを返します。取得できなかった場合は null を返します。
 */
fun getMIMEType(path: String): String? {
    val endIndex = path.lastIndexOf('.')
    var type: String? = null

    if (endIndex != -1) {
        val extension = MimeTypeMap.getFileExtensionFromUrl(path.substring(endIndex))
        type = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(extension.lowercase(Locale.getDefault()))
    }
    return type
}
