/*
 * Holds the state of one image viewer dialog: the fixed image path, a progress flag kept in saved
 * state, and two one-shot events. The dialog binds this class and passes it to Picasso as the load
 * callback. onSuccess and onError then turn the progress off and publish whether the image loaded.
 * onCloseClick only publishes the close request.
 */
package jp.cytaro.firenze.imgviewer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.squareup.picasso.Callback
import jp.cytaro.firenze.util.Event
import jp.cytaro.firenze.util.MutableLiveDataEvent
import timber.log.Timber

/**
 * ViewModel of the image viewer dialog (bound as `viewModel` in image_viewer_dialog_fragment).
 *
 * It is also the Picasso callback of the image: the progress bar shows until the image has loaded
 * or failed.
 *
 * @param path the image to show: an http(s) or file URL, or an absolute file path.
 */
class ImageViewerViewModel(
    handle: SavedStateHandle,
    path: String
) : ViewModel(), Callback {

    val imageURI: LiveData<String> = MutableLiveData(path)

    /**
     * Starts as true and is backed by the SavedStateHandle, so its last value comes back when the
     * saved state is restored.
     */
    private val _showsProgress: MutableLiveData<Boolean> = handle.getLiveData(KEY_SHOWS_PROGRESS, true)
    val showsProgress: LiveData<Boolean> = _showsProgress

    private val _requestClose = MutableLiveDataEvent<Boolean>()

    /** True when the screen should close. */
    val requestClose: LiveData<Event<Boolean>> = _requestClose

    private val _imageLoaded = MutableLiveDataEvent<Boolean>()

    /** True once the image is shown, false when it could not be loaded. */
    val imageLoaded: LiveData<Event<Boolean>> = _imageLoaded

    fun onCloseClick() {
        _requestClose.setRawValue(true)
    }

    override fun onSuccess() {
        _showsProgress.value = false
        _imageLoaded.setRawValue(true)
    }

    override fun onError(e: Exception?) {
        // The tree check keeps the message from being built when no tree is planted.
        if (Timber.treeCount() > 0) Timber.w(e, "ImageViewer: image load failed: ${imageURI.value}")
        _showsProgress.value = false
        _imageLoaded.setRawValue(false)
    }

    companion object {
        private const val KEY_SHOWS_PROGRESS = "KEY_SHOWS_PROGRESS"
    }
}
