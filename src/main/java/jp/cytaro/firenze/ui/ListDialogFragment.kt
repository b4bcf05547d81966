/*
 * Shows a one-choice list dialog whose rows are string resource IDs, and reports the chosen
 * resource ID or a cancel to a listener. show() puts the IDs into the arguments and makes the
 * caller the target fragment. onCreate reads the IDs back, onCreateDialog builds the Material
 * dialog from them, and onAttach picks the listener. The item-click, cancel and dismiss handlers
 * share one state field, so the listener hears at most one outcome per instance.
 */
package jp.cytaro.firenze.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder

@Deprecated("use ListDialogFragment2")
class ListDialogFragment : BaseDialogFragment() {
    private enum class Result {
        USER_INPUT_WAITING,
        ELEMENT_SELECTED,
        CANCELED
    }
    private lateinit var resourceIDList: List<Int>

    /**
     * Starts as USER_INPUT_WAITING, and the first select, cancel or dismiss moves it on. Later
     * handlers then do nothing: a back-press cancel also triggers onDismiss, which finds CANCELED
     * and skips.
     */
    private var state = Result.USER_INPUT_WAITING

    interface OnSelectListener {
        fun onSelect(which: Int)
        fun onCancel() {}
    }
    private var listener: OnSelectListener? = null

    companion object {
        fun show(from: Fragment, resourceIDList: List<Int>) {
            val fragment = ListDialogFragment()
            val args = Bundle()
            args.putIntegerArrayList(KEY_RESOURCE_ID_LIST, ArrayList<Int>(resourceIDList))
            fragment.arguments = args
            fragment.setTargetFragment(from, 0)
            fragment.show(from.parentFragmentManager, "ListDialog")
        }
        private const val KEY_RESOURCE_ID_LIST = "KEY_RESOURCE_ID_LIST"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws IllegalStateException when the fragment is created without arguments, for example
        // not through show().
        check(arguments != null)
        resourceIDList = arguments?.getIntegerArrayList(KEY_RESOURCE_ID_LIST) ?: listOf()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // create dialog and return
        isCancelable = true
        val parentActivity = activity ?: throw IllegalStateException("Activity cannot be null")

        // create list items
        val arr = resourceIDList.map { resources.getString(it) }.toTypedArray()

        val dialogBuilder = MaterialAlertDialogBuilder(parentActivity)
            .setItems(arr) { _, which ->
                if (state == Result.USER_INPUT_WAITING) {
                    state = Result.ELEMENT_SELECTED
                    // which is the row position, but the listener gets the resource ID at that
                    // position: with IDs [A, B], tapping row 1 sends B.
                    listener?.onSelect(resourceIDList[which])
                }
            }
            .setOnCancelListener {
                if (state == Result.USER_INPUT_WAITING) {
                    state = Result.CANCELED
                    listener?.onCancel()
                }
            }
            .setCancelable(isCancelable)
        return dialogBuilder.create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnSelectListener) {
            listener = context
        }
        // This is checked after the context, so when both the activity and the target fragment
        // implement the interface, the target fragment becomes the listener.
        targetFragment?.run {
            if (this is OnSelectListener) {
                listener = this
            }
        }
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // A dismiss that comes before any select or cancel, such as a dismiss from code, is
        // reported as a cancel.
        if (state == Result.USER_INPUT_WAITING) {
            state = Result.CANCELED
            listener?.onCancel()
        }
        unsetListener(dialog)
        super.onDismiss(dialog)
    }

    /**
     * The cast throws ClassCastException for a non-AlertDialog, and the create() in onCreateDialog
     * returns one.
     */
    private fun unsetListener(dialogInterface: DialogInterface) {
        // always unset listeners when dismissing
        dialogInterface as AlertDialog
        dialogInterface.listView.setOnItemClickListener(null)
        dialogInterface.setOnCancelListener(null)
    }
}
