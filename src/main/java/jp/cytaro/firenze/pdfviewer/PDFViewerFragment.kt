package jp.cytaro.firenze.pdfviewer

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import jp.cytaro.firenze.R
import jp.cytaro.firenze.databinding.PdfviewerFragmentBinding
import jp.cytaro.firenze.ui.BaseFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

open class PDFViewerFragment : BaseFragment() {

    companion object {
        private const val ARG = "ARG"

        /**
         * Use this factory so the Uri survives fragment recreation through the arguments Bundle.
         */
        fun newInstance(URI: Uri): PDFViewerFragment {
            val fragment = PDFViewerFragment()
            val args = Bundle()
            args.putParcelable(ARG, URI)
            fragment.arguments = args
            return fragment
        }
    }

    protected open val uri: Uri
        get() {
            // The argument is only set by newInstance; a fragment built without it throws here.
            return requireArguments().getParcelable<Uri>(ARG)!!
        }

    //==============================================================================================
    // Fields
    private val vm by viewModel<PDFViewerViewModel>()

    //==============================================================================================
    // ViewDataBinding
    private var _binding: PdfviewerFragmentBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; access outside that throws.
     */
    private val binding get() = _binding!!

    //==============================================================================================
    // onCreateView
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
            _binding = PdfviewerFragmentBinding
                .inflate(inflater, container, false)
                .apply {
                    model = vm
                    lifecycleOwner = viewLifecycleOwner
                }
            // The PDF is collected only once, even when the fragment resumes again
            var hasAlreadyCollect = false
            // Launched on the fragment's lifecycleScope, not viewLifecycleOwner, so this collector
            // outlives a destroyed view while binding is only valid between onCreateView and
            // onDestroyView.
            lifecycleScope.launch {
                repeatOnLifecycle(
                    Lifecycle.State.RESUMED) {
                    if (!hasAlreadyCollect) {
                        vm.getPDFInputFlow(uri).collect {
                            if (it is PDFViewerUseCase.PDFInput.Founded) {
                                // lastPage must already hold a value; the !! throws otherwise.
                                loadPDF(it.inputStream,
                                        vm.lastPage.value!!,
                                        binding.PDFView,
                                        vm.pdfLoaded,
                                        vm.lastPage,
                                        vm.title)
                            } else if (it == PDFViewerUseCase.PDFInput.NotFound) {
                                Toast.makeText(
                                    requireContext(),
                                    requireContext().resources
                                        .getString(R.string.dialog_failed_fetch_pdf),
                                    Toast.LENGTH_SHORT)
                                    .show()
                                // Closing after the toast means a missing PDF never leaves an
                                // empty viewer open.
                                vm.onCloseClick()
                            }
                            // The flag is set after the first emitted value, so a flow still open
                            // when the view leaves RESUMED is cancelled and later resumes skip
                            // collecting it again.
                            hasAlreadyCollect = true
                        }
                    }
                }
            }
        return binding.root
    }



    override fun onDestroyView() {
        super.onDestroyView()
        // ViewDataBindingを使う場合、Bindingクラスは後始末必須
        _binding = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed.
        vm.title.observe(viewLifecycleOwner) {
            // A null title leaves the activity's current title unchanged.
            if (it == null) return@observe
            requireActivity().title = it
        }
    }
}
