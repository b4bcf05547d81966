/*
 * Shows a cancelable Material alert that tells the user a permission was not granted, with a
 * title, a message and an OK button that only closes it. Each companion show overload, one for an
 * activity and one for a fragment, puts the text into the fragment arguments and shows the dialog.
 * onCreate reads the text back into the fields, and onCreateDialog builds the dialog from them.
 * onDismiss clears the OK button listener after the base class has handled the dismissal.
 */
package jp.cytaro.firenze.util

import android.app.Dialog
import android.os.Bundle
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.cytaro.firenze.R
import jp.cytaro.firenze.ui.BaseDialogFragment

/**
 * 指定された権限が許可されなかった場合に、ユーザーに表示するダイアログ
 */
class PermissionAllowFailDialogFragment: BaseDialogFragment() {

    /**
     * Set in onCreate from the arguments; onCreateDialog runs later and reads it, so a read before
     * onCreate would throw.
     */
    private lateinit var title: String
    private lateinit var message: String

    companion object {

        private const val TITLE = "TITLE"  // フラグメントの引数用
        private const val MESSAGE = "MESSAGE"  // フラグメントの引数用
        private const val OK_DIALOG_TAG_PERMISSION_NOT_ACCEPTED = "OK_DIALOG_TAG_PERMISSION_NOT_ACCEPTED"

        /**
         * ダイアログを画面表示する
         */
        fun show(
            activity: FragmentActivity,
            title: String,
            message: String,
            tag: String = OK_DIALOG_TAG_PERMISSION_NOT_ACCEPTED
        ) {
            val dialog = PermissionAllowFailDialogFragment()
            val args = Bundle()
            args.putString(TITLE, title)
            args.putString(MESSAGE, message)
            dialog.arguments = args

            dialog.show(activity.supportFragmentManager, tag)
        }

        /**
         * ダイアログを画面表示する
         */
        fun show(
            from: Fragment,
            title: String,
            message: String,
            tag: String = OK_DIALOG_TAG_PERMISSION_NOT_ACCEPTED
        ) {
            val dialog = PermissionAllowFailDialogFragment()
            val args = Bundle()
            args.putString(TITLE, title)
            args.putString(MESSAGE, message)
            dialog.arguments = args
            // Makes the caller the target with request code 0, and shows the dialog in the
            // caller's parent FragmentManager, the one that holds the caller.
            dialog.setTargetFragment(from, 0)

            dialog.show(from.parentFragmentManager, tag)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The text is kept in the arguments Bundle, so it is read back here even when the fragment
        // is re-created; a missing key gives an empty string.
        title = arguments?.getString(TITLE) ?: ""
        message = arguments?.getString(MESSAGE) ?: ""
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        this.isCancelable = true
        return activity?.let {
            MaterialAlertDialogBuilder(it)
                .setCancelable(this.isCancelable)
                .setTitle(this.title)
                .setMessage(this.message)
                .setPositiveButton(R.string.dialog_ok) {_, _ -> }
                .create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }

    // ダイアログが消えた時の処理
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // リスナを解除する
        unsetListener(dialog)
    }

    /**
     * リスナを解除する
     *   ポジティブボタンのリスナをnullで上書きする
     * @param di DialogInterface
     */
    private fun unsetListener(di: DialogInterface) {
        val dialog = di as AlertDialog
        // Replaces the OK button's listener with null, so the dismissed dialog keeps no click
        // listener.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "", null as DialogInterface.OnClickListener?)
    }

}
