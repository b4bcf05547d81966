/*
 * Base fragment for a full-screen image page. It inflates the viewer layout with the subclass's
 * uri bound in, and sets the activity title from the subclass's title once the view exists. The
 * binding is held only for the view's lifetime and is released in onDestroyView.
 */
package jp.cytaro.firenze.imgviewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.cytaro.firenze.databinding.ImageViewerFragmentBinding
import jp.cytaro.firenze.ui.BaseFragment

/**
 * Shows one image full size in a zoomable PhotoView (layout image_viewer_fragment) and puts
 * [title] in the activity's title. Subclasses say which image, usually from their navigation
 * arguments.
 */
abstract class ImageViewerFragment : BaseFragment() {

    /** The image to show: an http(s) or file URL, or an absolute file path. */
    abstract val uri: String

    /** Shown as the activity title, for example the attachment's file name. */
    abstract val title: String

    private var _binding: ImageViewerFragmentBinding? = null

    /**
     * Only valid between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ImageViewerFragmentBinding.inflate(inflater, container, false).apply {
            // Bound to the view lifecycle, so the layout's observed values stop with the view
            // rather than with the fragment.
            lifecycleOwner = viewLifecycleOwner
            image = uri
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set on every view creation, so coming back from the back stack restores this page's
        // title.
        requireActivity().title = title
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
