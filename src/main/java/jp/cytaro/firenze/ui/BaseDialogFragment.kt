/*
 * Adds the secure window flag to every app dialog when isScreencaptureDisable returns true. The
 * check runs each time the dialog starts.
 */
package jp.cytaro.firenze.ui

import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import jp.cytaro.firenze.util.isScreencaptureDisable

/**
 * Base of the app's dialog fragments.
 *
 * A dialog has a window of its own, so the FLAG_SECURE that BaseActivity puts on the activity
 * window does not cover it; this sets the same flag on the dialog window when screen capture is
 * disabled.
 */
abstract class BaseDialogFragment : AppCompatDialogFragment() {

    override fun onStart() {
        // Set before super.onStart, which shows the dialog.
        if (isScreencaptureDisable(requireContext())) {
            // dialog is null when the fragment shows no dialog, and then nothing is set.
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        super.onStart()
    }
}
