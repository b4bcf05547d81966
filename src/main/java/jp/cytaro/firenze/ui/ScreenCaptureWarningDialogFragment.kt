/*
 * Shows a screen capture warning dialog with a bold title and a bold message. The dialog can't be
 * cancelled and is closed only by its OK button. A companion flag, shared by all instances, keeps
 * show from stacking a second copy. show sets the flag after handing the fragment to the fragment
 * manager, and onDismiss clears it.
 */
package jp.cytaro.firenze.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.cytaro.firenze.R

class ScreenCaptureWarningDialogFragment : BaseDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false

        val spannableTitle = HtmlCompat.fromHtml(
            "<b>${getString(R.string.screen_capture_warning_title)}</b>",
            HtmlCompat.FROM_HTML_MODE_LEGACY)

        // Each newline becomes a br tag before parsing, because HTML parsing would otherwise drop
        // it as whitespace. For example, "a\nb" shows on two lines.
        val message = getString(R.string.screen_capture_warning_message).replace("\n", "<br>")
        val spannableMessage = HtmlCompat.fromHtml(
            "<b>$message</b>",
            HtmlCompat.FROM_HTML_MODE_LEGACY)

        val dialog = activity?.let {
            MaterialAlertDialogBuilder(it)
                .setCancelable(isCancelable)
                .setTitle(spannableTitle)
                .setMessage(spannableMessage)
                .setPositiveButton(R.string.dialog_ok) { _, _ ->
                    // Nothing to do.
                }
                .create()
        }

        // Without an activity the builder has no context, so creation fails here instead of
        // returning null.
        return dialog ?: throw IllegalStateException("Activity cannot be null")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShowing = false
    }

    companion object {
        private var isShowing = false

        fun show(activity: FragmentActivity) {
            if (!ScreenCaptureWarningDialogFragment.isShowing) {
                ScreenCaptureWarningDialogFragment()
                    .show(activity.supportFragmentManager, "ScreenCaptureWarningDialog")
                ScreenCaptureWarningDialogFragment.isShowing = true
            }
        }
    }
}
