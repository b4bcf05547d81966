/*
 * Holds the state of a screen where the user picks a photo, accepts a photo policy and uploads the
 * photo. Every user action, and selecting a new URI, is ignored while the progress flag is true,
 * and one-shot requests reach the view through event LiveData. Uploading runs the use case on the
 * IO dispatcher with this object given as both the success and the failure listener, and those
 * callbacks post the result and clear the progress flag. The class is also a Picasso callback that
 * only logs load errors.
 */
package jp.cytaro.firenze.employeeidcard

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.storage.UploadTask
import com.squareup.picasso.Callback
import jp.cytaro.firenze.entities.EmployeePhotoStatusType
import jp.cytaro.firenze.util.Event
import jp.cytaro.firenze.util.MutableLiveDataEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class EmployeePhotoRegistViewModel(
    handle: SavedStateHandle,
    application: Application,
    private val useCase: EmployeeIDCardUseCase
) :
    AndroidViewModel(application), Callback, OnSuccessListener<UploadTask.TaskSnapshot>,
    OnFailureListener {

    // Close request
    private val _closeRequest: MutableLiveDataEvent<Boolean> = MutableLiveDataEvent()
    val closeRequest: LiveData<Event<Boolean>>
        get() = _closeRequest

    // Choose photo request
    private val _choosePhotoRequest: MutableLiveDataEvent<Boolean> = MutableLiveDataEvent()
    val choosePhotoRequest: LiveData<Event<Boolean>>
        get() = _choosePhotoRequest

    // Show photo policy request
    private val _showPolicyRequest: MutableLiveDataEvent<Boolean> = MutableLiveDataEvent()
    val showPolicyRequest: LiveData<Event<Boolean>>
        get() = _showPolicyRequest

    // Selected photo URI
    private val _selectedPhotoUri: MutableLiveData<Uri?> = MutableLiveData(null)
    val selectedPhotoUri: LiveData<Uri?>
        get() = _selectedPhotoUri

    // Photo status
    private val _imageStatus: MutableLiveData<EmployeePhotoStatusType?> = MutableLiveData(null)
    val photoStatus: LiveData<EmployeePhotoStatusType?>
        get() = _imageStatus

    // Progress flag
    private val _isProgressVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    val isProgressVisible: LiveData<Boolean>
        get() = _isProgressVisible

    // Upload status
    private val _uploadStatus: MutableLiveDataEvent<Boolean> = MutableLiveDataEvent()
    val uploadStatus : LiveData<Event<Boolean>>
        get() = _uploadStatus

    // User accepted the photo policy or not.
    var acceptPolicy : MutableLiveData<Boolean> = MutableLiveData(false)

    // Apply button enabled
    val applyEnabled : MediatorLiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(selectedPhotoUri) {
            // The button is enabled only when the policy is accepted and a URI is set.
            // acceptPolicy is read with !!, so it must never be set to null.
            this.value = acceptPolicy.value!! && selectedPhotoUri.value != null
        }
        // Both sources compute the same expression, so a change to either the URI or the policy
        // flag updates the button.
        addSource(acceptPolicy) {
            this.value = acceptPolicy.value!! && selectedPhotoUri.value != null
        }
    }

    fun uploadImage() {
        // A null progress value fails this check as well, so uploading needs the flag to be
        // exactly false.
        if (_isProgressVisible.value == false) {
            // With no selected photo nothing is uploaded, so the progress flag stays false.
            _selectedPhotoUri.value?.also {
                // While this is true, later actions are ignored until onSuccess or onFailure
                // clears it.
                _isProgressVisible.postValue(true)
                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        // This view model is passed as the two listener arguments, so the outcome
                        // comes back through onSuccess(TaskSnapshot) or onFailure below.
                        useCase.applyPhoto(it, this@EmployeePhotoRegistViewModel, this@EmployeePhotoRegistViewModel)
                    }
                }
            }
        }
    }

    fun setStatus(status: Long) {
        // postValue lets this be called from any thread; the raw Long is mapped through fromLong.
        _imageStatus.postValue(EmployeePhotoStatusType.fromLong(status))
    }

    fun setImageUri(uri: Uri?) {
        if (_isProgressVisible.value == false) {
            // Ignoring changes during an upload keeps the shown photo the same as the one being
            // sent.
            _selectedPhotoUri.postValue(uri)
        }
    }

    fun showPolicy() {
        if (_isProgressVisible.value == false) {
            _showPolicyRequest.postRawValue(true)
        }
    }

    fun choosePhoto() {
        if (_isProgressVisible.value == false) {
            _choosePhotoRequest.setRawValue(true)
        }
    }

    fun close() {
        if (_isProgressVisible.value == false) {
            _closeRequest.setRawValue(true)
        }
    }

    /**
     * A successful image load needs no action.
     */
    override fun onSuccess() {
    }

    override fun onError(e: Exception?) {
        // The warning is logged only when a Timber tree is planted.
        if (Timber.treeCount() > 0) {
            Timber.w(e, "picasso error.")
        }
    }

    override fun onSuccess(ss: UploadTask.TaskSnapshot?) {
        // The success report waits APPLY_AFTER_WAIT_MS, 3000 ms, on GlobalScope, so the wait is
        // not cancelled when the view model is cleared.
        GlobalScope.launch(Dispatchers.Default) {
            delay(APPLY_AFTER_WAIT_MS)
            _uploadStatus.postRawValue(true)
            _isProgressVisible.postValue(false)
        }
    }

    override fun onFailure(e: Exception) {
        // A failure is reported at once, without the delay used on success.
        _uploadStatus.postRawValue(false)
        _isProgressVisible.postValue(false)
    }

    companion object {
        const val APPLY_AFTER_WAIT_MS = 3000L
    }
}
