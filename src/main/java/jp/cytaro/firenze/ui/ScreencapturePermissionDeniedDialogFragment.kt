/*
 * Shows a dialog for when screen capture permission was not granted, with an OK button and a
 * neutral button. It can't be cancelled. If the hosting context implements Listener, it hears
 * about each press; otherwise a press only closes the dialog. show adds a new fragment on every
 * call.
 */
package jp.cytaro.firenze.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.cytaro.firenze.R

/**
 * スクリーンキャプチャの許可を与えなかった場合のダイアログクラス。
 */
class ScreencapturePermissionDeniedDialogFragment : BaseDialogFragment() {
    /**
     * ダイアログのリスナーインターフェース。
     */
    interface Listener {
        /** 押されたボタンを通知する。*/
        fun onButtonClick(buttonType: Int)
    }

    private var listener: Listener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a context that implements Listener is kept. The reference stays null until attach.
        if (context is Listener) {
            listener = context
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Both this flag and the builder's setCancelable(false) keep back presses and outside taps
        // from closing the dialog, so only the two buttons end it.
        isCancelable = false

        val dialog = activity?.let {
            MaterialAlertDialogBuilder(it)
                .setCancelable(false)
                .setTitle(R.string.dialog_title_valvator_cannot_start)
                .setMessage(R.string.dialog_message_valvator_cannot_start)
                .setPositiveButton(R.string.dialog_ok) { _: DialogInterface, _ ->
                    listener?.onButtonClick(DialogInterface.BUTTON_POSITIVE)
                }
                .setNeutralButton(R.string.dialog_neutral_button_valvator_cannot_start) { _: DialogInterface, _ ->
                    listener?.onButtonClick(DialogInterface.BUTTON_NEUTRAL)
                }
                .create()
        }

        return dialog ?: throw IllegalStateException("Activity cannot be null")
    }

    companion object {
        fun show(activity: FragmentActivity) {
            val dialogFragment = ScreencapturePermissionDeniedDialogFragment()
            dialogFragment.show(activity.supportFragmentManager,
                "ScreencapturePermissionDeniedDialog")
        }
    }
}
