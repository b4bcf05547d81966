/*
 * Shows a list dialog of string labels paired by index with a list of Parcelable items, and
 * reports a tap to a listener. When a subclass sets navigationReturnKey, it also stores the chosen
 * item in the previous Navigation back-stack entry's saved state. The show() variants put both
 * lists into the arguments, and the Fragment variant also sets the target fragment. Subclasses can
 * supply data another way by overriding getItemList, getItemLabelList and getSelected. One state
 * field shared by the click, cancel and dismiss handlers keeps the listener to at most one
 * outcome.
 */
package jp.cytaro.firenze.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import com.google.android.material.dialog.MaterialAlertDialogBuilder

open class ListDialogFragment2 : BaseDialogFragment() {
    private enum class Result {USER_INPUT_WAITING, ELEMENT_SELECTED, CANCELED}

    /**
     * Row i shows label i and stands for item i. Only the label list decides how many rows appear,
     * so the item list must be at least as long, or getSelected's default indexing throws
     * IndexOutOfBoundsException.
     */
    protected open fun getItemList(): List<Parcelable> {
        return arguments?.getParcelableArrayList<Parcelable>(KEY_ITEM_LIST) ?: listOf()
    }
    protected open fun getItemLabelList(): List<String> {
        return arguments?.getStringArrayList(KEY_ITEM_LABEL_LIST) ?: listOf()
    }
    private var state = Result.USER_INPUT_WAITING

    /**
     * The empty default turns off the back-stack write in notifySelect, and a subclass supplies a
     * non-empty key to turn it on.
     */
    protected open val navigationReturnKey: String by lazy { "" }

    @Suppress("unused")
    interface OnSelectListener {
        fun onSelect(index: Int, itemList: List<Parcelable>)
        fun onCancel() {}
    }
    private var listener: OnSelectListener? = null

    companion object {
        /**
         * No target fragment is set here, so in onAttach only the activity can become the
         * listener.
         */
        fun <T : Parcelable> show(from: FragmentActivity, itemList: List<T>, itemLabelList: List<String>, tag: String = "ListDialog2") {
            createFragment(itemList, itemLabelList).show(from.supportFragmentManager, tag)
        }
        /**
         * Uses the caller's parentFragmentManager and makes the caller the target fragment, which
         * onAttach prefers as listener.
         */
        fun <T : Parcelable> show(from: Fragment, itemList: List<T>, itemLabelList: List<String>, tag: String = "ListDialog2") {
            createFragment(itemList, itemLabelList)
                .apply{ setTargetFragment(from, 0) }
                .show(from.parentFragmentManager, tag)
        }
        private fun <T : Parcelable> createFragment(itemList: List<T>, itemLabelList: List<String>): ListDialogFragment2 =
            ListDialogFragment2()
                .apply { arguments = Bundle().apply {
                        // The copies are needed because Bundle's array-list setters take ArrayList
                        // rather than List.
                        putParcelableArrayList(KEY_ITEM_LIST, ArrayList(itemList))
                        putStringArrayList(KEY_ITEM_LABEL_LIST, ArrayList(itemLabelList))
                    }
                }
        private const val KEY_ITEM_LIST = "KEY_ITEM_LIST"
        private const val KEY_ITEM_LABEL_LIST = "KEY_ITEM_LABEL_LIST"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // create dialog and return
        isCancelable = true
        val dialogBuilder = MaterialAlertDialogBuilder(activity ?: throw IllegalStateException("Activity cannot be null"))
            .setItems(getItemLabelList().toTypedArray()) { _, which ->
                if (state == Result.USER_INPUT_WAITING) {
                    state = Result.ELEMENT_SELECTED
                    notifySelect(which)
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

    private fun notifySelect(index: Int) {
        val itemList = getItemList()
        // Runs before the listener, so an index outside the item list throws before anyone is
        // notified.
        val selected = getSelected(index)
        // The listener gets the row index and the whole item list rather than the selected item.
        listener?.onSelect(index, itemList)
        if(navigationReturnKey.isNotEmpty()) {
            // Lets the destination below read the choice from its SavedStateHandle. This is
            // skipped with no error when there is no NavController or no previous entry.
            findNullableNavController()?.previousBackStackEntry?.apply {
                savedStateHandle.set(navigationReturnKey, selected)
            }
        }
    }

    /**
     * The default returns the element at index, and a subclass may map the row to another
     * Parcelable.
     */
    protected open fun getSelected(index: Int): Parcelable = getItemList()[index]

    private fun findNullableNavController(): NavController? {
        // findNavController throws IllegalStateException when no NavController is found. Catching
        // every Throwable as null lets the dialog work outside Navigation.
        return try {
            findNavController()
        } catch(ignored: Throwable) {
            null
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnSelectListener) {
            listener = context
        }
        // The target fragment, when it implements the interface, replaces the activity as
        // listener.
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
        // A dismiss while still waiting is reported as a cancel, so callers always get an outcome.
        if (state == Result.USER_INPUT_WAITING) {
            state = Result.CANCELED
            listener?.onCancel()
        }
        unsetListener(dialog)
        super.onDismiss(dialog)
    }

    private fun unsetListener(dialogInterface: DialogInterface) {
        // always unset listeners when dismissing
        dialogInterface as AlertDialog
        dialogInterface.listView.setOnItemClickListener(null)
        dialogInterface.setOnCancelListener(null)
    }
}
