/*
 * A confirmation dialog built entirely from its arguments. show puts the DialogArgument and an
 * optional caller Parcelable into a Bundle, and onCreateDialog builds the title, message and
 * buttons from that DialogArgument. Every answer goes through notifyResult, which reports once to
 * the listener found in onAttach. Because all the state lives in the arguments, a dialog recreated
 * after a configuration change shows the same content.
 */
package jp.cytaro.firenze.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.cytaro.firenze.R
import kotlinx.parcelize.Parcelize

/**
 * A confirmation with an OK button and, unless turned off, a Cancel button.
 *
 * The button pressed is reported to [Listener.onClickDialogButton] as
 * DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE (back or an outside tap counts as
 * BUTTON_NEGATIVE), together with the Parcelable given to show and the [DialogArgument.dialogTag].
 * The listener is the fragment that showed the dialog, or else the host activity, if either
 * implements [Listener].
 */
class OKCancelDialogFragment : BaseDialogFragment() {

    /**
     * @param okButtonResId text of the OK button.
     * @param dialogTag handed back to the listener, so one screen can tell its dialogs apart.
     */
    @Parcelize
    data class DialogArgument(
        val title: String,
        val message: String,
        @StringRes val okButtonResId: Int = R.string.dialog_ok,
        val isShowCancelButton: Boolean = true,
        val dialogTag: String? = null
    ) : Parcelable

    interface Listener {
        fun onClickDialogButton(result: Int, args: Parcelable?, tag: String?)
    }

    /**
     * Set in onAttach and cleared in onDetach, so a detached dialog never calls a fragment or
     * activity it no longer belongs to.
     */
    private var listener: Listener? = null

    /** Keeps a button press followed by the dismissal from reporting twice. */
    private var isAnswered = false

    /**
     * Read lazily, at the latest in onCreateDialog; a dialog created without show has no
     * arguments, so requireArguments or the missing value throws IllegalStateException.
     */
    private val dialogArgument: DialogArgument by lazy {
        BundleCompat.getParcelable(requireArguments(), KEY_DIALOG_ARGUMENT, DialogArgument::class.java)
            ?: throw IllegalStateException("DialogArgument is missing")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment comes first: show adds the dialog to the fragment's
        // childFragmentManager, which makes that fragment the parentFragment.
        listener = parentFragment as? Listener ?: context as? Listener
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arg = dialogArgument
        val builder = MaterialAlertDialogBuilder(requireActivity())
            .setTitle(arg.title)
            .setMessage(arg.message)
            .setPositiveButton(arg.okButtonResId) { _, _ ->
                notifyResult(DialogInterface.BUTTON_POSITIVE)
            }
        // With isShowCancelButton false only OK is shown, yet back or an outside tap still reaches
        // onCancel and reports BUTTON_NEGATIVE.
        if (arg.isShowCancelButton) {
            builder.setNegativeButton(R.string.dialog_cancel) { _, _ ->
                notifyResult(DialogInterface.BUTTON_NEGATIVE)
            }
        }
        return builder.create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        notifyResult(DialogInterface.BUTTON_NEGATIVE)
    }

    private fun notifyResult(result: Int) {
        // The first answer wins: e.g. OK reports BUTTON_POSITIVE and sets isAnswered, so a later
        // call on the same instance returns here without reporting again.
        if (isAnswered) {
            return
        }
        isAnswered = true
        val args = requireArguments()
        // The caller's Parcelable is read back from the arguments at report time; it is null when
        // show was given none.
        listener?.onClickDialogButton(
            result,
            BundleCompat.getParcelable(args, KEY_ARGS, Parcelable::class.java),
            dialogArgument.dialogTag
        )
    }

    companion object {
        private const val KEY_DIALOG_ARGUMENT = "KEY_DIALOG_ARGUMENT"
        private const val KEY_ARGS = "KEY_ARGS"
        private const val DEFAULT_TAG = "OKCancelDialog"

        /**
         * Shows the dialog as a child of [fragment].
         *
         * @param args handed back to the listener as is, e.g. a Bundle naming the item to delete.
         */
        fun show(fragment: Fragment, arg: DialogArgument, args: Parcelable? = null) {
            // The dialog is added under its dialogTag when one is given, or under DEFAULT_TAG
            // otherwise, and findFragmentByTag finds it under that tag.
            OKCancelDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_DIALOG_ARGUMENT, arg)
                    putParcelable(KEY_ARGS, args)
                }
            }.show(fragment.childFragmentManager, arg.dialogTag ?: DEFAULT_TAG)
        }

        /**
         * Shorthand for a dialog with the default buttons and no tag.
         */
        fun show(fragment: Fragment, title: String, message: String, args: Parcelable?) {
            // Takes the DialogArgument defaults, so the dialog gets dialog_ok as OK text, a Cancel
            // button and no dialogTag, and the listener receives null as tag.
            show(fragment, DialogArgument(title, message), args)
        }
    }
}
