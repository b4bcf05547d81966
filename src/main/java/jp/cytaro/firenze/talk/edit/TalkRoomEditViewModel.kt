/*
 * Backs a screen that edits a group talk room's name and logo. The edited name and logo live in
 * SavedStateHandle LiveData, every user action is gated on a progress counter and a finished flag,
 * and results reach the UI as one-shot events for the dialog, toasts and closing the activity.
 * Picking a file goes through prepareFileChooser, which increments the counter, then
 * setTalkRoomLogo, which processes the image off the main thread and decrements it again.
 * updateTalkRoom validates the trimmed name and sends the name and the upload image together.
 * Other fields survive process death through writeTo and readFrom.
 */
package jp.cytaro.firenze.talk.edit

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import jp.cytaro.firenze.R
import jp.cytaro.firenze.common.UserTalkRoomUseCase
import jp.cytaro.firenze.entities.UserTalkRoom
import jp.cytaro.firenze.ext.asLiveData
import jp.cytaro.firenze.ext.decrement
import jp.cytaro.firenze.ext.increment
import jp.cytaro.firenze.util.ImageProcessingState
import jp.cytaro.firenze.util.MutableLiveDataEvent
import jp.cytaro.firenze.util.toMutableLiveDataEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TalkRoomEditViewModel(
    handle: SavedStateHandle,
    application: Application,
    private val useCase: TalkRoomEditUseCase,
    userTalkRoomUseCase: UserTalkRoomUseCase,
    private val userTalkRoom: UserTalkRoom
): AndroidViewModel(application) {

    private val context: Context = application

    /**
     * Counts operations in flight, and showsProgress is true while it is above zero. For example,
     * opening the chooser raises it to 1 and the finished logo job lowers it back to 0. Keeping it
     * in the handle lets a restored screen still show progress.
     */
    private val showProgressCounter = handle.getLiveData("showsProgressCounter", 0)
    val showsProgress = showProgressCounter.map { counter -> counter > 0 }

    val talkRoomName = handle.getLiveData("talkRoomName", userTalkRoom.name)
    val logoURL = handle.getLiveData("logoURL", userTalkRoom.logoURL)

    private val requestOpenDialogImpl = false.toMutableLiveDataEvent()
    val requestOpenDialog = requestOpenDialogImpl.asLiveData()

    private val requestCloseActivityImpl = MutableLiveDataEvent<Pair<Boolean, String?>>()
    val requestCloseActivity = requestCloseActivityImpl.asLiveData()

    private val requestShowToastImpl = MutableLiveDataEvent<String>()
    val requestShowToast = requestShowToastImpl.asLiveData()

    private var talkRoomNameInitial: String = userTalkRoom.name

    /**
     * Room data is loaded on Dispatchers.Default inside viewModelScope, and distinctUntilChanged
     * drops consecutive equal values.
     */
    val talkRoom = userTalkRoomUseCase.getGroupUserTalkRoom(
        talkRoomID = userTalkRoom.id, forceUpdateLogo = true, coroutineContext = viewModelScope.coroutineContext + Dispatchers.Default
    ).distinctUntilChanged()

    /**
     * Asks for the image-source dialog only while nothing is in progress and the edit has not
     * finished.
     */
    fun imageChange(view: View) {
        if ((showsProgress.value != true) && !finishViewModel) {
            requestOpenDialogImpl.postRawValue(true)
        }
    }

    /**
     * Returns null when busy. Otherwise the increment must later be undone, either by
     * setTalkRoomLogo with countsProgress true or by cancelUploadAvatar.
     */
    fun prepareFileChooser(): Intent? {
        return if ((showsProgress.value != true) && !finishViewModel) {
            showProgressCounter.increment()
            Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "image/*"
                addCategory(Intent.CATEGORY_OPENABLE)
            }
        } else {
            null
        }
    }

    /**
     * Checks the same guard but does not increment, so camera results must reach setTalkRoomLogo
     * with countsProgress false.
     */
    fun prepareCamera() = (showsProgress.value != true && !finishViewModel)

    /**
     * processingImage and processingCountsProgress are recorded first so writeTo can save a job
     * that is still running. The previous upload image is discarded only when it differs from the
     * new uri. When readFrom restarts the same uri, the image being reprocessed is therefore kept.
     */
    fun setTalkRoomLogo(uri: Uri, countsProgress: Boolean = true) {
        processingImage = uri
        processingCountsProgress = countsProgress
        if (uploadImage != uri) {
            useCase.discardImage(uploadImage)
        }
        uploadImage = uri
        viewModelScope.launch(Dispatchers.IO) {
            useCase.requestUpdateLogoImage(context.applicationContext, uri) { status, processedImage ->
                // Falls back to the original image when processing did not succeed
                val image = if (status == ImageProcessingState.SUCCESS) processedImage else uri
                launch(Dispatchers.Main) {
                    // LiveData.value may only be set on the main thread, hence the switch to
                    // Dispatchers.Main.
                    logoURL.value = image.toString()
                    if (countsProgress) {
                        // Balances the increment made in prepareFileChooser; camera jobs pass
                        // false because they made no increment.
                        showProgressCounter.decrement()
                    }
                    processingImage = null
                }
            }
        }
    }

    /**
     * Undoes prepareFileChooser's increment when the user backs out of the chooser.
     */
    fun cancelUploadAvatar() {
        showProgressCounter.decrement()
        isUploading = false
    }

    /**
     * A name is valid only with 1 to 50 characters, inclusive. For example, 51 characters gives
     * (false, a message formatted with 51). A null value also fails, because null is not in the
     * range.
     */
    private fun validate(): Pair<Boolean, String?> {
        val talkRoomNameLength = talkRoomName.value?.length
        return if (talkRoomNameLength in 1..50) {
            Pair(true, null)
        } else {
            val errorMessage = context.resources.getString(R.string.talk_room_edit_warn_invalid_talk_room_name, talkRoomNameLength)
            Pair(false, errorMessage)
        }
    }

    /**
     * Setting finishViewModel makes all later guards refuse input once the close request has been
     * sent.
     */
    private fun postSuccess(scope: CoroutineScope) {
        scope.launch(Dispatchers.Main) {
            requestCloseActivityImpl.postRawValue(Pair(true, null))
            finishViewModel = true
            showProgressCounter.decrement()
            isUploading = false
        }
    }

    /**
     * The name is trimmed before validation, so a name of only spaces has length 0 and is
     * rejected.
     */
    fun updateTalkRoom(view: View) {
        if ((showsProgress.value != true) && !finishViewModel) {
            talkRoomName.value?.also { name ->
                talkRoomName.value = name.trim()
            }

            val (isValid, errorMessage) = validate()
            if (!isValid) {
                requestShowToastImpl.postRawValue(errorMessage!!)
                return
            }

            // This increment is balanced by postSuccess or by the error branch below.
            showProgressCounter.increment()
            isUploading = true
            viewModelScope.launch(Dispatchers.Default) {
                val result = useCase.updateTalkRoomAttribute(
                    context, userTalkRoom.id, talkRoomName.value!!, talkRoomNameInitial, uploadImage
                )
                val logoUploadResult = result.trLogoUpdateSuccess
                val nameUploadResult = result.trNameUpdateSuccess
                // Only false counts as a failure. For example, logo null and name false yields one
                // message, while null and true is treated as success.
                if ((logoUploadResult == null) && (nameUploadResult == null)) {
                    postSuccess(this)
                } else {
                    val errors = mutableListOf<String>()
                    if (logoUploadResult == false) {
                        context.resources.getString(R.string.talk_room_edit_error_logo_update_failed).also(errors::add)
                    }
                    if (nameUploadResult == false) {
                        context.resources.getString(R.string.talk_room_edit_error_talk_room_name_update_failed).also(errors::add)
                    }
                    if (errors.isEmpty()) {
                        postSuccess(this)
                    } else {
                        launch(Dispatchers.Main) {
                            // Several failure messages are joined into one toast with the
                            // separator "。\n".
                            requestShowToastImpl.postRawValue(errors.joinToString("。\n"))
                            showProgressCounter.decrement()
                            isUploading = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Set only by postSuccess and never cleared.
     */
    private var finishViewModel = false
    private var processingImage: Uri? = null
    // Whether the job for processingImage counts the progress down when it ends.
    private var processingCountsProgress = false
    // Set once this view model saved its state; one that outlived its fragment keeps its own job.
    private var stateWritten = false
    /**
     * The latest picked image. It is passed to updateTalkRoom and discarded when replaced or in
     * destroy.
     */
    private var uploadImage: Uri? = null
    var isUploading = false
        private set

    /**
     * Marking stateWritten keeps readFrom from overwriting this live instance's fields or starting
     * a second image job.
     */
    fun writeTo(bundle: Bundle) {
        stateWritten = true
        bundle.putBoolean(KEY_IS_UPLOADING, isUploading)
        bundle.putString(KEY_TALK_ROOM_NAME_INITIAL, talkRoomNameInitial)
        bundle.putParcelable(KEY_PROCESSING_IMAGE, processingImage)
        bundle.putParcelable(KEY_UPLOAD_IMAGE, uploadImage)
        bundle.putBoolean(KEY_PROCESSING_COUNTS_PROGRESS, processingCountsProgress)
    }

    /**
     * Restores fields only in a fresh instance. A pending image is processed again and counts the
     * counter down only if the first job would have.
     */
    fun readFrom(bundle: Bundle) {
        if (stateWritten) return
        isUploading = bundle.getBoolean(KEY_IS_UPLOADING)
        talkRoomNameInitial = bundle.getString(KEY_TALK_ROOM_NAME_INITIAL, "")
        processingImage = bundle.getParcelable(KEY_PROCESSING_IMAGE)
        uploadImage = bundle.getParcelable(KEY_UPLOAD_IMAGE)

        // An image still processing when state was saved is processed again; it counts the
        // restored counter down only if the first job would have.
        processingImage?.also { uri ->
            setTalkRoomLogo(uri, countsProgress = bundle.getBoolean(KEY_PROCESSING_COUNTS_PROGRESS))
        }
    }

    /**
     * Hands the last upload image to useCase.discardImage when the screen goes away.
     */
    fun destroy() {
        useCase.discardImage(uploadImage)
    }

    /**
     * These are the bundle keys used by writeTo and readFrom, and each pair must use the same key.
     */
    companion object {
        private const val KEY_IS_UPLOADING = "KEY_IS_UPLOADING"
        private const val KEY_TALK_ROOM_NAME_INITIAL = "KEY_TALK_ROOM_NAME_INITIAL"
        private const val KEY_PROCESSING_IMAGE = "KEY_IMAGE_URI"
        private const val KEY_UPLOAD_IMAGE = "KEY_UPLOAD_IMAGE"
        private const val KEY_PROCESSING_COUNTS_PROGRESS = "KEY_PROCESSING_COUNTS_PROGRESS"
    }

}
