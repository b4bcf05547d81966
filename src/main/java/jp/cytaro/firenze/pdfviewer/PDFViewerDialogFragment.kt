/*
 * Shows a PDF, named by a Uri stored in the fragment arguments, inside a full-screen dialog with a
 * transparent window. show() creates the instance, stores the Uri and sets the calling fragment as
 * target. onCreateDialog then takes that target's view lifecycle owner for data binding and
 * observers, so it has to run before onActivityCreated and onDestroyView, which use it.
 * onCreateView starts a coroutine that collects the view model's PDF flow once and passes the
 * stream, the saved page and the view model's state holders to loadPDF.
 */
package jp.cytaro.firenze.pdfviewer

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.util.Constants
import jp.cytaro.firenze.R
import jp.cytaro.firenze.databinding.PdfviewerFragmentBinding
import jp.cytaro.firenze.ui.BaseDialogFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress("unused")
class PDFViewerDialogFragment : BaseDialogFragment() {
    private val vm: PDFViewerViewModel by viewModel()
    /**
     * Comes from the target fragment's view lifecycle, not this dialog's, so observers tied to it
     * follow the calling screen's view.
     */
    private lateinit var theViewLifecycleOwner: LifecycleOwner
    var pdfView: PDFView? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = requireActivity().layoutInflater
        // With no target fragment the default dialog is returned, and none of the binding or
        // PDFView setup below runs.
        val viewLifecycleOwner = targetFragment?.viewLifecycleOwner
            ?: return super.onCreateDialog(savedInstanceState)
        theViewLifecycleOwner = viewLifecycleOwner

        val binding = PdfviewerFragmentBinding.inflate(inflater, null, false).apply {
            model = vm
            lifecycleOwner = theViewLifecycleOwner
            ibClose.visibility = View.VISIBLE
            // Constants.Pinch.MAXIMUM_ZOOM is a class-level field, so setting it to 30f changes
            // the pinch limit for every PDFView in the process, not just this one.
            Constants.Pinch.MAXIMUM_ZOOM = MAX_ZOOM
            PDFView.setMaxZoom(MAX_ZOOM)
        }
        pdfView = binding.PDFView

        isCancelable = true

        val dialog = Dialog(requireActivity())
        dialog.setContentView(binding.root)

        dialog.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // A window of MATCH_PARENT with a transparent background lets the dialog fill the
            // screen while the layout draws its own background.
            it.setLayout(MATCH_PARENT, MATCH_PARENT)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val uri = requireArguments().getParcelable<Uri>(ARG)!!
        // The PDF is loaded only once, even when the fragment is resumed again
        var hasAlreadyCollect = false
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                if (!hasAlreadyCollect) {
                    vm.getPDFInputFlow(uri).collect {
                        if (it is PDFViewerUseCase.PDFInput.Founded) {
                            // pdfView is null if onCreateDialog returned the default dialog or
                            // after onDestroyView; in that case the failure toast is shown
                            // instead.
                            pdfView?.let { view ->
                                loadPDF(
                                    it.inputStream,
                                    vm.lastPage.value!!,
                                    view,
                                    vm.pdfLoaded,
                                    vm.lastPage,
                                    vm.title
                                )
                            } ?: Toast.makeText(
                                requireContext(),
                                requireContext().resources.getString(R.string.dialog_failed_fetch_pdf),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else if (it == PDFViewerUseCase.PDFInput.NotFound) {
                            Toast.makeText(
                                requireContext(),
                                requireContext().resources.getString(R.string.dialog_failed_fetch_pdf),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        // The flag is set after any emission, whether Founded, NotFound or another
                        // value, so a later resume skips collection entirely.
                        hasAlreadyCollect = true
                    }
                }
            }
        }
        // The dialog's content is already the binding root set in onCreateDialog, so the base view
        // is returned unchanged.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val uri = requireArguments().getParcelable<Uri>(ARG)!!
        vm.closeClicked.observe(theViewLifecycleOwner) {
            if (it) {
                dismiss()
                // LiveData keeps its last value, so resetting it to false stops a stored true from
                // dismissing a later dialog as soon as it observes.
                vm.closeClicked.postValue(false)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // These observers live on the target's owner, which outlives this dialog's view, so they
        // are removed here explicitly.
        vm.title.removeObservers(theViewLifecycleOwner)
        vm.closeClicked.removeObservers(theViewLifecycleOwner)
        pdfView = null
    }

    companion object {
        private const val MAX_ZOOM = 30f
        private const val ARG = "ARG"

        private fun newInstance(uri: Uri) =
            PDFViewerDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG, uri)
                }
            }

        /**
         * The target fragment needs a created view, because onCreateDialog reads its
         * viewLifecycleOwner; the dialog is shown through that fragment's parent manager under a
         * fixed tag.
         */
        fun show(from: Fragment, URI: Uri) {
            val instance = newInstance(URI).apply {
                setTargetFragment(from, 0)
            }
            instance.show(from.parentFragmentManager, "PDFViewerDialogFragment")
        }
    }
}
