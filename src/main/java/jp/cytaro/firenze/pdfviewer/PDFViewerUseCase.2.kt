package jp.cytaro.firenze.pdfviewer

import android.content.Context
import android.net.Uri
import android.os.ParcelFileDescriptor

import timber.log.Timber

@Suppress("BlockingMethodInNonBlockingContext")
internal fun getParcelFileDescriptor(
    appContext: Context,
    uri: Uri
): ParcelFileDescriptor? {
    val contentResolver = appContext.contentResolver
    // The full URI is written to the debug log.
    Timber.d("WebView PDF: URL = $uri")
    // Opens read-only; the caller must close the returned descriptor.
    return contentResolver.openFileDescriptor(uri, "r")
}
