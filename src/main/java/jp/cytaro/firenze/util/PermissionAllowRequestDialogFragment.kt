/*
 * Shows a Material alert that the user cannot cancel, explaining why some permissions are needed,
 * and asks for those permissions once the alert is dismissed. Each companion show overload, for an
 * activity or for a fragment, stores the title, the message and the permission names in the
 * fragment arguments. onCreate reads them into the fields, and onCreateDialog builds the dialog
 * from them. The OK button has no action of its own, so pressing it only dismisses the dialog.
 * onDismiss then passes the stored permissions to requestPermissions through the target fragment
 * or the hosting activity.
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
 * 指定された権限が許可されていなくて、これから許可を得る際に、ユーザーに表示するダイアログ
 */
class PermissionAllowRequestDialogFragment: BaseDialogFragment() {

    private lateinit var title: String
    private lateinit var message: String
    /**
     * Permission names from the arguments, for example CAMERA and RECORD_AUDIO; when the key is
     * missing this is empty, and requestPermissions then gets an empty array.
     */
    private lateinit var permissions: Array<String>

    companion object {

        private const val TITLE = "TITLE"  // フラグメントの引数用
        private const val MESSAGE = "MESSAGE"  // フラグメントの引数用
        private const val PERMISSIONS = "PERMISSIONS"  // フラグメントの引数用
        private const val OK_DIALOG_TAG_PERMISSION_REQUEST_ACCEPT = "OK_DIALOG_TAG_PERMISSION_REQUEST_ACCEPT"

        /**
         * ダイアログを画面表示する
         * @param activity Activityインスタンス
         * @param title 例）カメラ権限許可のお願い
         * @param message 例）カメラを起動して、撮影を行うために、アプリでカメラを利用する権限が必要です。次に表示される許可ダイアログで許可をお願いします
         * @param permissions 利用予定の権限名 (例： arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO))
         */
        fun show(
            activity: FragmentActivity,
            title: String,
            message: String,
            permissions: Array<String>,
            tag: String = OK_DIALOG_TAG_PERMISSION_REQUEST_ACCEPT
        ) {
            val dialog = PermissionAllowRequestDialogFragment()
            val args = Bundle()
            args.putString(TITLE, title)
            args.putString(MESSAGE, message)
            args.putStringArray(PERMISSIONS, permissions)
            dialog.arguments = args

            dialog.show(activity.supportFragmentManager, tag)
        }

        /**
         * ダイアログを画面表示する
         * @param from Fragmentインスタンス
         * @param title 例）カメラ権限許可のお願い
         * @param message 例）カメラを起動して、撮影を行うために、アプリでカメラを利用する権限が必要です。次に表示される許可ダイアログで許可をお願いします
         * @param permissions 利用予定の権限名 (例： arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO))
         */
        fun show(
            from: Fragment,
            title: String,
            message: String,
            permissions: Array<String>,
            tag: String = OK_DIALOG_TAG_PERMISSION_REQUEST_ACCEPT
        ) {
            val dialog = PermissionAllowRequestDialogFragment()
            val args = Bundle()
            args.putString(TITLE, title)
            args.putString(MESSAGE, message)
            args.putStringArray(PERMISSIONS, permissions)
            dialog.arguments = args
            // onDismiss checks this target fragment first, to route the request back through the
            // caller; the activity overload sets no target.
            dialog.setTargetFragment(from, 0)

            dialog.show(from.parentFragmentManager, tag)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = arguments?.getString(TITLE) ?: ""
        message = arguments?.getString(MESSAGE) ?: ""
        permissions = arguments?.getStringArray(PERMISSIONS) ?: arrayOf()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Not cancelable, so back presses and taps outside do not close it, and the user has to
        // press OK.
        this.isCancelable = false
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
        // 権限付与要求を行う
        targetFragment?.let { fragment ->
            // fragment起動時
            requestPermissions(fragment, permissions)
        } ?: context.let { context ->
            // activity起動時
            if (context is FragmentActivity) {
                // With no target fragment, the request goes through the context only when it is a
                // FragmentActivity; a null context or any other type sends no request.
                requestPermissions(context, permissions)
            }
        }

        // リスナを解除する
        unsetListener(dialog)
        // Runs after the permission request and the listener reset, the reverse of the order in
        // the failure dialog.
        super.onDismiss(dialog)
    }

    /**
     * リスナを解除する
     *   ポジティブボタンのリスナをnullで上書きする
     * @param di DialogInterface
     */
    private fun unsetListener(di: DialogInterface) {
        // The cast holds because onCreateDialog builds the dialog with MaterialAlertDialogBuilder,
        // which creates an androidx AlertDialog.
        val dialog = di as AlertDialog
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "", null as DialogInterface.OnClickListener?)
    }

}
