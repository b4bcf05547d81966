/*
 * Shows a full-screen, transparent dialog with a zoomable PhotoView, bound to an image view model
 * built from the image URI in the navigation arguments. onCreateDialog must run before
 * onActivityCreated, because it sets the lifecycle owner and photoView that the observers use. The
 * dialog closes when the view model requests it or when the shared QR state becomes Expired. The
 * optional scale argument sets the zoom levels and, once the image loads, the starting zoom.
 */
package jp.cytaro.firenze.employeeidcard

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.github.chrisbanes.photoview.PhotoView
import jp.cytaro.firenze.databinding.ImageViewerDialogFragmentBinding
import jp.cytaro.firenze.imgviewer.ImageViewerViewModel
import jp.cytaro.firenze.ui.BaseDialogFragment
import jp.cytaro.firenze.util.observeEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class QRCodeViewerDialogFragment : BaseDialogFragment() {

    private val args: QRCodeViewerDialogFragmentArgs by navArgs()
    /**
     * The view model is created on first use, with args.imageURI passed as its constructor
     * parameter.
     */
    private val vm: ImageViewerViewModel by viewModel { parametersOf(args.imageURI) }
    /**
     * Comes from the host activity's scope, so qrState is shared with other screens in that
     * activity.
     */
    private val sharedViewModel: EmployeeIDCardSharedViewModel by sharedViewModel()

    private lateinit var parentViewLifecycleOwner: LifecycleOwner
    private lateinit var photoView: PhotoView
    private var job: Job? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = requireActivity().layoutInflater

        // Fragment 自身を親ライフサイクルオーナーとして保持。
        parentViewLifecycleOwner = this

        val binding = ImageViewerDialogFragmentBinding.inflate(inflater, null, false).apply {
            viewModel = vm
            sharedViewModel = this@QRCodeViewerDialogFragment.sharedViewModel
            lifecycleOwner = parentViewLifecycleOwner
            // Without a scale argument, PhotoView keeps its default zoom levels.
            args.scale?.let { s ->
                imageView.setScaleLevels(s.minScale, s.mediumScale, s.maxScale)
            }
        }
        photoView = binding.imageView

        return Dialog(requireActivity()).apply {
            setContentView(binding.root)
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // A transparent background with match-parent size makes the dialog cover the whole
                // window.
                setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        vm.requestClose.observeEvent(parentViewLifecycleOwner) {
            if (it) dismiss()
        }

        vm.imageLoaded.observeEvent(parentViewLifecycleOwner) { onReady ->
            if (onReady) {
                args.scale?.let {
                    // The starting zoom is set only after the image has loaded, so it applies to
                    // the loaded image.
                    photoView.setScale(it.initialScale)
                }
            }
        }

        // QR の有効期限が切れたらダイアログを閉じる。
        job = lifecycleScope.launchWhenResumed {
            // Collection pauses while the fragment is not resumed, and filter drops every state
            // except Expired.
            sharedViewModel.qrState.asFlow().filter {
                it == QRState.Expired
            }.collect {
                dismiss()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops the QR-state collection when the fragment is destroyed.
        job?.cancel()
    }
}
