/*
 * A dialog with a single OK button. Every companion show overload ends in one private show, which
 * puts title, message and cancelable into the arguments and adds the fragment under the tag given.
 * onCreateDialog rebuilds the dialog from those arguments, so a recreated dialog looks the same.
 * OK and cancellation both go through notifyClose, which reports once, with the fragment's tag, to
 * the listener found in onAttach.
 */
package jp.cytaro.firenze.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.cytaro.firenze.R

/**
 * A message with an OK button only. Title and message come from the arguments; an empty title
 * shows no title.
 *
 * Closing it with OK (or with back or an outside tap when it is cancelable) is reported to
 * [Listener.onOKDialogClose] with the tag it was shown with. The listener is the fragment that
 * showed it, or else the host activity (BaseActivity), if either implements [Listener].
 */
class OKDialogFragment : BaseDialogFragment() {

    interface Listener {
        fun onOKDialogClose(tag: String)
    }

    private var listener: Listener? = null

    /** Keeps OK followed by the dismissal from reporting twice. */
    private var isClosed = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A fragment that shows the dialog through the fragment overloads becomes its
        // parentFragment and is asked first; over an activity there is no parent, so the activity
        // is asked.
        listener = parentFragment as? Listener ?: context as? Listener
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing title or message reads as an empty string, and a missing cancelable flag reads
        // as true.
        val args = requireArguments()
        val title = args.getString(KEY_TITLE).orEmpty()
        // Read from the arguments rather than kept in a field, so a dialog recreated by the system
        // keeps its cancelable setting; DialogFragment's isCancelable also controls back and
        // outside taps.
        isCancelable = args.getBoolean(KEY_CANCELABLE, true)

        val builder = MaterialAlertDialogBuilder(requireActivity())
            .setMessage(args.getString(KEY_MESSAGE).orEmpty())
            .setPositiveButton(R.string.dialog_ok) { _, _ -> notifyClose() }
            .setCancelable(isCancelable)
        // Checked after orEmpty, so a missing title and an empty one behave alike.
        if (title.isNotEmpty()) {
            builder.setTitle(title)
        }
        return builder.create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        notifyClose()
    }

    private fun notifyClose() {
        // Calls after the first are dropped once isClosed is set; the flag belongs to this
        // instance only.
        if (isClosed) {
            return
        }
        isClosed = true
        // tag is the one show added the fragment under; DEFAULT_TAG is used only when the fragment
        // has no tag.
        listener?.onOKDialogClose(tag ?: DEFAULT_TAG)
    }

    companion object {
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_MESSAGE = "KEY_MESSAGE"
        private const val KEY_CANCELABLE = "KEY_CANCELABLE"
        private const val DEFAULT_TAG = "OKDialog"

        /**
         * Shows the dialog as a child of [parentFragment], which receives the close if it is a
         * [Listener].
         *
         * @param cancelable false keeps the dialog up until OK is pressed.
         */
        fun show(
            parentFragment: Fragment,
            title: String,
            message: String,
            cancelable: Boolean = true,
            tag: String = DEFAULT_TAG
        ) {
            show(parentFragment.childFragmentManager, title, message, cancelable, tag)
        }

        /**
         * Same as the other fragment form; EmployeeIDCardFragment names its arguments titleText and
         * messageText.
         */
        fun show(parentFragment: Fragment, titleText: String, messageText: String) {
            // Always cancelable, and shown under DEFAULT_TAG.
            show(parentFragment, title = titleText, message = messageText, cancelable = true)
        }

        /**
         * Shows the dialog over [activity], which receives the close if it is a [Listener].
         *
         * @param cancelable false keeps the dialog up until OK is pressed.
         */
        fun show(
            activity: FragmentActivity,
            title: String,
            message: String,
            cancelable: Boolean = true,
            tag: String = DEFAULT_TAG
        ) {
            // The activity's own fragment manager is used, so the dialog has no parent fragment
            // and onAttach picks the activity as the listener.
            show(activity.supportFragmentManager, title, message, cancelable, tag)
        }

        private fun show(
            fragmentManager: FragmentManager,
            title: String,
            message: String,
            cancelable: Boolean,
            tag: String
        ) {
            OKDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TITLE, title)
                    putString(KEY_MESSAGE, message)
                    putBoolean(KEY_CANCELABLE, cancelable)
                }
            }.show(fragmentManager, tag)
        }
    }
}
