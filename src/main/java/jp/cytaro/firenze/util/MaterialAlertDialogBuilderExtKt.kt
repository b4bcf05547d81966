/*
 * Creates the dialog and, when isScreencaptureDisable returns true for its context, sets
 * FLAG_SECURE on its window to block screenshots and screen recording; if the window is null,
 * nothing is set.
 */
@file:JvmName("MaterialAlertDialogBuilderExtKt")

package jp.cytaro.firenze.util

import android.view.WindowManager

import androidx.appcompat.app.AlertDialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder

fun MaterialAlertDialogBuilder.createWithSecure(): AlertDialog {
    return this.create().apply {
        if (isScreencaptureDisable(context)) {
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }
}
