/*
 * Opens the storage-permission help page; JVM callers see this function in class SupportContactKt.
 */
@file:JvmName("SupportContactKt")

package jp.cytaro.firenze.util

import android.net.Uri

import androidx.fragment.app.FragmentActivity

fun openStoragePermissionSupportPage(from: FragmentActivity) {
    val uri = Uri.parse("https://support.app-vendor.example/cpfaq/5129311/")
    startWebBrowser(from, uri)
}
