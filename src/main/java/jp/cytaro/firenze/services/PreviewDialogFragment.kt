/*
 * Shows a confirmation dialog that previews a picked image or PDF before it is used. show() packs
 * the Type and Uri into the arguments and sets the caller as target fragment. onCreateDialog reads
 * them back and fills the layout per type, and onAttach picks the Callback that receives OK,
 * Cancel and image taps with that type and uri. onDismiss releases the image and the button
 * listeners and drops the binding, so the binding is usable only between onCreateDialog and
 * onDismiss.
 */
package jp.cytaro.firenze.services

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import jp.cytaro.firenze.R
import jp.cytaro.firenze.databinding.PreviewDialogFragmentBinding
import jp.cytaro.firenze.ext.getDisplayName
import jp.cytaro.firenze.ui.BaseDialogFragment
import timber.log.Timber

class PreviewDialogFragment : BaseDialogFragment(), View.OnClickListener {

    companion object {
        private const val KEY_TYPE = "KEY_TYPE"
        private const val KEY_URI = "KEY_URI"
        /**
         * Arguments travel in a Bundle so they survive fragment recreation; the target fragment
         * lets onAttach find a Callback even when the host activity is not one.
         */
        fun show(from: Fragment, type: Type, uri: Uri) {
            val dialog = PreviewDialogFragment().apply {
                val b = Bundle().apply {
                    putParcelable(KEY_TYPE, type)
                    putParcelable(KEY_URI, uri)
                }
                arguments = b
            }
            dialog.setTargetFragment(from, 0)
            dialog.show(from.parentFragmentManager, "ImageDialog")
        }
    }

    interface Callback {
        fun onClickPositiveButton(type: Type, uri: Uri)
        fun onClickNegativeButton(type: Type, uri: Uri)
        fun onClickImage(type: Type, uri: Uri)
    }

    /**
     * Parcelable so it can sit in the arguments Bundle; it is written as its ordinal, so
     * reordering IMAGE and PDF changes what a saved Bundle reads back.
     */
    enum class Type : Parcelable {
        IMAGE,
        PDF;

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(ordinal)
        }

        companion object CREATOR : Parcelable.Creator<Type> {
            override fun createFromParcel(parcel: Parcel): Type {
                // Reads the ordinal written by writeToParcel, e.g. PDF is written as 1 and returns
                // as values()[1].
                return values()[parcel.readInt()]
            }

            override fun newArray(size: Int): Array<Type?> {
                return arrayOfNulls(size)
            }
        }
    }

    private var _binding: PreviewDialogFragmentBinding? = null
    /**
     * Throws if used before onCreateDialog sets _binding or after onDismiss clears it.
     */
    private val binding get() = _binding!!

    private var listener: Callback? = null

    private lateinit var type: Type
    private lateinit var uri: Uri

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments
        // Both values are required; a missing Bundle or entry throws here instead of showing an
        // empty dialog.
        check(args != null)
        type = args.getParcelable(KEY_TYPE)!!
        uri = args.getParcelable(KEY_URI)!!

        val inflater = requireActivity().layoutInflater
        _binding = PreviewDialogFragmentBinding.inflate(inflater)
        when (type) {
            Type.PDF -> {
                val fileName = uri.getDisplayName(requireContext().applicationContext)
                    ?: "このPDF"
                binding.tvMessage.text = resources.getString(
                    R.string.preview_dialog_pdf_message, fileName
                )

                binding.ivImage.let { iv ->
                    val scale = iv.context.resources.displayMetrics.density
                    // Converts 48dp to pixels, rounding to nearest: at density 2.0, 48 * 2 + 0.5 =
                    // 96.5, truncated to 96.
                    val pixels = (48f * scale + 0.5f).toInt()
                    iv.layoutParams = (iv.layoutParams
                            as ConstraintLayout.LayoutParams).apply {
                        width = pixels
                        height = pixels
                    }
                    iv.setImageResource(R.drawable.pdf)
                    iv.setColorFilter(
                        ContextCompat.getColor(
                            iv.context,
                            R.color.brandColor
                        ),
                        android.graphics.PorterDuff.Mode.SRC_ATOP
                    )
                    iv.contentDescription = iv.resources.getString(
                        R.string.preview_dialog_cd_pdf_you_selected
                    )
                    // Only the PDF branch sets a tap listener, so onClick and onClickImage are
                    // reached for PDF previews only.
                    iv.setOnClickListener(this)
                }
            }
            Type.IMAGE -> {
                binding.tvMessage.text =
                    resources.getString(R.string.preview_dialog_image_message)
                binding.ivImage.let { iv ->
                    iv.setImageURI(uri)
                    iv.contentDescription = iv.resources.getString(
                        R.string.preview_dialog_cd_image_you_selected
                    )
                }
            }
        }

        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setView(binding.root)
            .setPositiveButton(R.string.dialog_ok) { _, _ ->
                listener?.onClickPositiveButton(
                    type = type,
                    uri = uri
                )
            }
            .setNegativeButton(R.string.dialog_cancel) { _, _ ->
                listener?.onClickNegativeButton(
                    type = type,
                    uri = uri
                )
            }
            .setCancelable(false)
            .setTitle(R.string.image_dialog_title)
        return builder.create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Recycles the shown bitmap only when it is a BitmapDrawable, then clears the view's image
        // and click listener.
        binding.ivImage.let { iv ->
            (iv.drawable as? BitmapDrawable)?.let {
                it.bitmap.recycle()
                if (Timber.treeCount() > 0) Timber.v("recycled.")
            }
            iv.setImageURI(null)
            iv.setOnClickListener(null)
        }
        // Removes the button lambdas, which capture this fragment, before the dialog is released.
        unsetButtonListener(dialog)
        super.onDismiss(dialog)
        // Cleared after super.onDismiss so the binding stays valid through the cleanup above.
        _binding = null
    }

    private fun unsetButtonListener(dialog: DialogInterface) {
        (dialog as AlertDialog).let {
            it.setButton(AlertDialog.BUTTON_POSITIVE, "", null as (DialogInterface.OnClickListener?))
            it.setButton(AlertDialog.BUTTON_NEGATIVE, "", null as (DialogInterface.OnClickListener?))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity is checked first and the target fragment second, so a target fragment that
        // implements Callback replaces the activity as listener.
        if (context is Callback) {
            listener = context
        }
        targetFragment?.let {
            if (it is Callback) {
                listener = it
            }
        }
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onClick(view: View?) {
        // Acts only while arguments exist, which show() sets.
        arguments?.let {
            listener?.onClickImage(
                type = type,
                uri = uri
            )
        }
    }
}
