/*
 * Keeps WebFragment's screen state in a SavedStateHandle. The progress and error flags are
 * LiveData that start false and survive process recreation. A list of camera picture Uris grows
 * with addCameraFile until onDestroy deletes those files and empties the list.
 */
package jp.cytaro.firenze.web

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import jp.cytaro.firenze.services.deleteFile

/**
 * ViewModel of WebFragment (bound as `viewModel` in web_fragment): the progress bar, the error
 * view, and the camera pictures handed to the page, which are deleted when the screen ends.
 */
class WebViewModel(
    private val handle: SavedStateHandle
) : ViewModel() {

    val showsProgress: MutableLiveData<Boolean> = handle.getLiveData(KEY_SHOWS_PROGRESS, false)

    /** True while the page failed to load; set from the web application's load state. */
    val occurredError: MutableLiveData<Boolean> = handle.getLiveData(KEY_OCCURRED_ERROR, false)

    fun startProgress() {
        showsProgress.value = true
    }

    fun stopProgress() {
        showsProgress.value = false
    }

    /**
     * Remembers a camera picture copied into internal storage for the page, so [onDestroy] can
     * delete it. The list is kept in the saved state so a recreated process still deletes it.
     */
    fun addCameraFile(uri: Uri) {
        // Stored as a fresh ArrayList, a type a Bundle can hold, built from the current list, e.g.
        // [a] plus b stores [a, b].
        handle[KEY_CAMERA_FILES] = ArrayList(cameraFiles() + uri)
    }

    /**
     * Deletes the camera pictures remembered by [addCameraFile]; called when the fragment is
     * destroyed.
     */
    fun onDestroy() {
        cameraFiles().forEach { it.deleteFile() }
        // Emptied after deleting, so a second onDestroy finds nothing to delete.
        handle[KEY_CAMERA_FILES] = ArrayList<Uri>()
    }

    /**
     * Having no entry yet reads as an empty list.
     */
    private fun cameraFiles(): List<Uri> = handle.get<ArrayList<Uri>>(KEY_CAMERA_FILES) ?: emptyList()

    companion object {
        private const val KEY_SHOWS_PROGRESS = "KEY_SHOWS_PROGRESS"
        private const val KEY_OCCURRED_ERROR = "KEY_OCCURRED_ERROR"
        private const val KEY_CAMERA_FILES = "KEY_CAMERA_FILES"
    }
}
