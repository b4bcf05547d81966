/*
 * Backs a profile-editing screen: the name and comment fields are LiveData stored in
 * SavedStateHandle, and a picked avatar image is processed, previewed and uploaded along with the
 * text when the user saves. initialize loads the current user off the main thread and posts its
 * fields on Main. setAvatar passes the image to the use case and writes the resulting file URL
 * into avatarURL. While showsProgress or finishViewModel is set, the picker, camera and save
 * actions do nothing. writeTo and readFrom carry the image being processed and the progress flag
 * across recreation, and destroy discards any staged image.
 */
package jp.cytaro.firenze.my_page.edit_my_profile

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import jp.cytaro.firenze.R
import jp.cytaro.firenze.util.ImageProcessingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditMyProfileViewModel(
        handle: SavedStateHandle,
        application: Application,
        private val useCase: EditMyProfileUseCase)
    : AndroidViewModel(application)
{
    private val context: Context
        get() { return getApplication() }

    // MARK: Profile
    val fullName: MutableLiveData<String> = handle.getLiveData("KEY_FULL_NAME", "")
    /**
     * Like fullName, these start empty and keep their values through recreation until initialize
     * overwrites them.
     */
    val displayName: MutableLiveData<String> = handle.getLiveData("KEY_DISPLAY_NAME", "")
    val comment: MutableLiveData<String> = handle.getLiveData("KEY_COMMENT", "")
    val avatarURL: MutableLiveData<String> = handle.getLiveData("KEY_AVATAR_URL", "")

    val showsProgress: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Only imageChange sets this flag and nothing in this class clears it.
     */
    val requestOpenDialog: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Non-null only while an image is being processed, which is what readFrom restarts.
     */
    internal var processingImage: Uri? = null
    /**
     * The latest picked image, kept so a replaced one can be discarded and the final one uploaded
     * on save.
     */
    private var uploadImage: Uri? = null
    internal var finishViewModel = false

    // MARK: - Initialization
    fun initialize()
    {
        viewModelScope.launch(Dispatchers.Default) {
            // When there is no user, the fields keep their saved or empty values.
            val user = useCase.getUser() ?: return@launch

            launch(Dispatchers.Main) {
                fullName.value = user.fullName
                displayName.value = user.displayName
                comment.value = user.comment
                // A null avatar becomes an empty string, which updateMyProfile treats as no
                // avatar.
                avatarURL.value = user.avatarURL ?: ""
            }
        }
    }

    // MARK: - View Binding Actions
    fun imageChange(view: View)
    {
        if (showsProgress.value != true && !finishViewModel)
        {
            requestOpenDialog.value = true
        }
    }

    fun prepareFileChooser(): Intent?
    {
        if (showsProgress.value == true || finishViewModel) return null
        // Setting progress here blocks a second tap until setAvatar's callback or
        // cancelUploadAvatar clears it.
        showsProgress.value = true
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        return intent
    }

    fun prepareCamera(): Boolean
    {
        return showsProgress.value != true && !finishViewModel
    }

    fun setAvatar(uri: Uri)
    {
        showsProgress.value = true
        processingImage = uri
        // Picking the same Uri again keeps it; on the first pick uploadImage is still null.
        if (uploadImage != uri) useCase.discardImage(uploadImage)
        uploadImage = uri

        viewModelScope.launch(Dispatchers.IO) {
            val applicationContext = context.applicationContext

            useCase.requestUpdateLogoImage(applicationContext, uri) { state, outputFileURL ->

                // Fall back to the original image when processing did not succeed
                val sendURL = if (state == ImageProcessingState.SUCCESS) outputFileURL else uri

                // LiveData values are set on the main thread, so the result is posted there.
                launch(Dispatchers.Main) {
                    avatarURL.value = sendURL.toString()
                    showsProgress.value = false
                    processingImage = null
                }
            }
        }
    }

    fun cancelUploadAvatar()
    {
        showsProgress.value = false
    }

    fun updateMyProfile(view: View)
    {
        if (showsProgress.value == true || finishViewModel) return

        val displayName = displayName.value
        // Only null or empty fails this check, so a blank name made of spaces passes.
        if (displayName == null || displayName.isEmpty())
        {
            Toast.makeText(context.applicationContext, R.string.profile_warn_no_display_name, Toast.LENGTH_SHORT).show()
            return
        }

        // The check uses the trimmed text: 1,000 characters plus trailing spaces passes, and the
        // trimmed text is what gets saved.
        val comment = comment.value!!.trim()
        if (comment.length > 1_000)
        {
            val message = context.resources.getString(R.string.profile_warn_message_length_is_over_max, comment.length)
            Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT).show()
            return
        }

        showsProgress.value = true

        viewModelScope.launch(Dispatchers.Default) {

            val result = useCase.updateMyProfile(this@EditMyProfileViewModel.displayName.value!!, comment)
            if (!result)
            {
                // On failure only the spinner is cleared, so the screen and the staged image stay
                // for another try.
                launch(Dispatchers.Main) { showsProgress.value = false }
                return@launch
            }

            val avatarURL = avatarURL.value
            // The avatar is uploaded only after the profile text is saved, and only if an image
            // was picked and avatarURL holds its processed URL.
            if (uploadImage != null && avatarURL != null && avatarURL.isNotEmpty()) {
                val newImage = Uri.parse(avatarURL)
                val applicationContext = context.applicationContext
                useCase.uploadAvatar(applicationContext, newImage)
                useCase.discardImage(uploadImage)
            }

            // This requires the bound view's context to be an Activity, which returns RESULT_OK to
            // its caller; finishViewModel then blocks any later action.
            launch(Dispatchers.Main) {
                (view.context as Activity).setResult(Activity.RESULT_OK)
                (view.context as Activity).finish()

                showsProgress.value = false
                finishViewModel = true
            }
        }
    }

    // MARK: - Save State
    fun writeTo(bundle: Bundle)
    {
        bundle.putParcelable(KEY_PROCESSING_IMAGE, processingImage)
        bundle.putParcelable(KEY_UPLOAD_IMAGE, uploadImage)
        bundle.putBoolean(KEY_SHOWS_PROGRESS, showsProgress.value == true)
    }

    fun readFrom(bundle: Bundle)
    {
        processingImage = bundle.getParcelable(KEY_PROCESSING_IMAGE)
        uploadImage = bundle.getParcelable(KEY_UPLOAD_IMAGE)
        // An image caught mid-processing is processed again, and because uploadImage equals it,
        // setAvatar does not discard it.
        if (processingImage != null) { setAvatar(processingImage!!) }
        // A missing flag defaults to true, and the saved value replaces the one setAvatar just
        // set.
        showsProgress.value = bundle.getBoolean(KEY_SHOWS_PROGRESS, true)
    }

    fun destroy()
    {
        useCase.discardImage(uploadImage)
    }

    companion object
    {
        private const val KEY_PROCESSING_IMAGE = "KEY_IMAGE_URI"
        private const val KEY_UPLOAD_IMAGE = "KEY_UPLOAD_IMAGE"
        private const val KEY_SHOWS_PROGRESS = "KEY_SHOWS_PROGRESS"
    }
}
