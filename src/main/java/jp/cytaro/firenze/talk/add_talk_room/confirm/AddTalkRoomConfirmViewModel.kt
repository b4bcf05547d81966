/*
 * Drives the confirmation step of creating a talk room. It builds the accordion groups (members,
 * plus permissions when statuses apply) off the main thread and picks a shop ID that every
 * selected member belongs to. It then validates the input and asks the use case to create the
 * room. State moves INITIALIZING → USER_INPUT → PROGRESS_ROOM_CREATING → FINISHED, and a failed
 * creation drops back to USER_INPUT. LiveData fields carry progress, error, dialog and finish
 * requests to the view, while writeTo and readFrom carry state, input, logo images and groups
 * across a Bundle.
 */
package jp.cytaro.firenze.talk.add_talk_room.confirm

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import jp.cytaro.firenze.R
import jp.cytaro.firenze.talk.add_talk_room.AddTalkRoomModel
import jp.cytaro.firenze.ui.ParentItemModel
import jp.cytaro.firenze.util.ImageProcessingState
import jp.cytaro.firenze.viewmodel.AndroidParcelableViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class AddTalkRoomConfirmViewModel(
    application: Application,
    private val arg: AddTalkRoomConfirmArgument,
    internal val useCase: BaseTalkRoomMemberSelectConfirmUseCase
) : AndroidParcelableViewModel(application) {

    /**
     * Moved to USER_INPUT only after initialize posts its groups; readFrom relies on
     * PROGRESS_ROOM_CREATING to resume an interrupted creation.
     */
    internal var state = State.INITIALIZING

    val roomName = MutableLiveData<String>("")

    val logoURL = MutableLiveData<String>("")

    val showProgress = MutableLiveData<Boolean>(false)

    /**
     * Holds the string resource ID returned by validation; null means no dialog is requested.
     */
    val showFailDialog = MutableLiveData<Int?>(null)

    /**
     * The latest logo Uri chosen by the user; handed to discardImage when replaced, after a
     * successful creation, and in destroy.
     */
    private var uploadImage: Uri? = null

    /**
     * Non-null only while the use case is still processing an image; a saved non-null value makes
     * readFrom restart processing.
     */
    internal var processingImage: Uri? = null

    val requestOpenDialog = MutableLiveData<Boolean>(false)

    val accordionAdapter = AddTalkRoomConfirmAdapter(context)

    val requestActivityFinish = MutableLiveData<Boolean>(false)

    val showsInputUI = MutableLiveData<Boolean>(arg.showsTalkRoomSettingUI)

    fun initialize() {
        val application = getApplication<Application>()
        val selectedList = arg.selectedList
        showProgress.value = true
        viewModelScope.launch(Dispatchers.Default) {
            val talkRoomShopID = getTalkRoomShopID(selectedList)
            Timber.d("talkRoomShopID=$talkRoomShopID")
            val memberTitle = application.resources
                .getString(arg.memberTitleResource, selectedList.size)
            val members = ParentItemModel(
                "GROUP_ID_MEMBER", memberTitle, selectedList, true
            )
            // The members group alone is used when the setting UI is hidden or member status is
            // off; otherwise permissions come first, so the members group moves from index 0 to
            // index 1.
            val (groups, defaultGroupIndex) = if (!arg.showsTalkRoomSettingUI
                || !useCase.isMemberStatusEnabled()
            ) {
                mutableListOf(members) to 0
            } else {
                val statuses = useCase.getMemberStatuses()
                // Every status becomes a permission item, with false passed only for the status
                // whose id is "OBOG".
                val permissions = ParentItemModel(
                    "GROUP_ID_PERMISSION",
                    application.resources.getString(R.string.talk_room_permission_list_permission),
                    statuses.map { PermissionItemModel(it, it.id != "OBOG") }
                )
                mutableListOf(permissions, members) to 1
            }
            // Adapter and LiveData updates are switched back to Main because the groups were built
            // on Dispatchers.Default.
            launch(Dispatchers.Main) {
                accordionAdapter.groups = groups
                accordionAdapter.talkRoomShopID = talkRoomShopID
                accordionAdapter.toggleGroup(defaultGroupIndex)
                showProgress.value = false
                state = State.USER_INPUT
            }
        }
    }

    /**
     * Example: myself has shops [A, B, C], candidates are [A, B], and another member has [A, B,
     * D], which leaves [A, B]; an active shop of B returns B, while an active shop of C falls back
     * to A.
     */
    private suspend fun getTalkRoomShopID(selectedList: List<AddTalkRoomModel>): String? {
        val myselfModel = selectedList.firstOrNull { it.myself }
        // Without a selected entry flagged as myself there is no shop to match, so the room gets a
        // null shop ID.
        myselfModel ?: return null
        Timber.v("myselfModel=$myselfModel")
        val candidateShopIDList = getCandidateShopIDList(myselfModel)
        Timber.v("candidateShopIDList=$candidateShopIDList")
        val talkRoomShopIDList = candidateShopIDList.filter { shopID ->
            selectedList.all { it.shopIDList.contains(shopID) }
        }
        Timber.v("talkRoomShopIDList=$talkRoomShopIDList")
        return if (talkRoomShopIDList.isEmpty()) {
            null
        } else if (talkRoomShopIDList.size == 1) {
            talkRoomShopIDList[0]
        } else {
            val activeShopID = useCase.getActiveShopID()
            Timber.v("activeShopID=$activeShopID")
            if (talkRoomShopIDList.contains(activeShopID)) {
                activeShopID
            } else {
                talkRoomShopIDList[0]
            }
        }
    }

    /**
     * Keeps the shop IDs of listed members whose shop is also one of myself's shops, counting
     * managers by status when statuses are enabled and non-staff by role otherwise; null shop IDs
     * are dropped and repeats are kept.
     */
    private suspend fun getCandidateShopIDList(myselfModel: AddTalkRoomModel): List<String> {
        return if (useCase.isMemberStatusEnabled()) {
            val memberList = useCase.getMemberList()
            Timber.v("isMemberStatusEnabled=true, memberList=$memberList")
            memberList
                .filter { it.status == "shopManager" }
                .filter { myselfModel.shopIDList.contains(it.shopID) }
                .mapNotNull { it.shopID }
        } else {
            val memberList = useCase.getMemberList()
            Timber.v("isMemberStatusEnabled=false, memberList=$memberList")
            memberList
                .filter { it.roleID != "staff" }
                .filter { myselfModel.shopIDList.contains(it.shopID) }
                .mapNotNull { it.shopID }
        }
    }

    fun createTalkRoom() {
        val roomName = roomName.value
        showProgress.value = true
        viewModelScope.launch(Dispatchers.Default) {
            val members = accordionAdapter.getMemberList()
            val shopID = accordionAdapter.talkRoomShopID
            // Permissions are read from the adapter only when member status is enabled; otherwise
            // null goes to both validation and creation.
            val permissions = if (useCase.isMemberStatusEnabled()) {
                accordionAdapter.getPermissions()
            } else {
                null
            }
            // When the result is invalid, the error resource is expected to be non-null, since it
            // is asserted below.
            val (isValid, errorMessageResource) = useCase.validate(
                permissions, roomName, shopID, members
            )
            if (!isValid) {
                launch(Dispatchers.Main) {
                    showFailDialog.value = errorMessageResource!!
                    showProgress.value = false
                }
                return@launch
            }
            // Set before creation starts, so a state saved during creation lets readFrom resume
            // the wait.
            state = State.PROGRESS_ROOM_CREATING
            launch(Dispatchers.Main) {
                val result = useCase.doTargetProcess(
                    roomName!!,
                    members.map { it.id },
                    logoURL.value,
                    shopID,
                    permissions
                )
                finish(result)
            }
        }
    }

    /**
     * Progress is hidden on both outcomes; only success discards the uploaded image, clears the
     * name and asks the activity to finish.
     */
    internal fun finish(result: Boolean) {
        if (result) {
            useCase.discardImage(uploadImage)
            this.roomName.value = ""
            state = State.FINISHED
            requestActivityFinish.value = true
        } else {
            state = State.USER_INPUT
        }
        showProgress.value = false
    }

    fun onClickIcon(view: View) {
        requestOpenDialog.value = true
    }

    /**
     * Progress stays visible until the image callback in updateLogoImage or cancelUploadLogoImage
     * hides it.
     */
    fun prepareFileChooser(): Intent {
        showProgress.value = true
        // 選択画面経由
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        return intent
    }

    fun updateLogoImage(applicationContext: Context, uri: Uri) {
        processingImage = uri
        // The previous image is discarded only when a different Uri is chosen, so choosing the
        // same image again keeps it.
        if (uploadImage != uri) {
            useCase.discardImage(uploadImage)
        }
        uploadImage = uri
        viewModelScope.launch(Dispatchers.IO) {
            useCase.requestUpdateLogoImage(applicationContext, uri) { imageState, processedImage ->
                viewModelScope.launch(Dispatchers.Main) {
                    when (imageState) {
                        ImageProcessingState.SUCCESS -> {
                            logoURL.value = processedImage.toString()
                        }
                        else -> {
                            logoURL.value = uri.toString()
                        }
                    }
                    processingImage = null
                    showProgress.value = false
                }
            }
        }
    }

    fun cancelUploadLogoImage() {
        showProgress.value = false
    }

    /**
     * showProgress is asserted non-null because it starts as false and is only given Boolean
     * values.
     */
    override fun writeTo(bundle: Bundle) {
        bundle.putString(KEY_STATE, state.toString())
        bundle.putString(KEY_ROOM_NAME, roomName.value)
        bundle.putString(KEY_LOGO_URL, logoURL.value)
        bundle.putParcelable(KEY_PROCESSING_IMAGE, processingImage)
        bundle.putParcelable(KEY_UPLOAD_IMAGE, uploadImage)
        bundle.putBoolean(KEY_SHOW_PROGRESS, showProgress.value!!)
        val groups = accordionAdapter.groups
        bundle.putParcelableArrayList(KEY_GROUPS, ArrayList(groups))
        accordionAdapter.onSaveInstanceState(bundle)
    }

    override fun readFrom(bundle: Bundle) {
        state = State.valueOf(bundle.getString(KEY_STATE)!!)
        roomName.value = bundle.getString(KEY_ROOM_NAME)
        logoURL.value = bundle.getString(KEY_LOGO_URL)
        processingImage = bundle.getParcelable(KEY_PROCESSING_IMAGE)
        // Restarts processing of an image that was unfinished when the state was saved. The
        // uploadImage assigned inside updateLogoImage is overwritten by the restored value on the
        // next line.
        processingImage?.let {
            updateLogoImage(context.applicationContext, it)
        }
        uploadImage = bundle.getParcelable(KEY_UPLOAD_IMAGE)
        showProgress.value = bundle.getBoolean(KEY_SHOW_PROGRESS)
        val groups = bundle.getParcelableArrayList<ParentItemModel>(KEY_GROUPS)
        accordionAdapter.groups = groups!!
        accordionAdapter.onRestoreInstanceState(bundle)
        // A creation interrupted by the save is not retried. After a 3-second wait, it is treated
        // as successful if the state has not changed in the meantime.
        if (state == State.PROGRESS_ROOM_CREATING) {
            viewModelScope.launch(Dispatchers.IO) {
                Thread.sleep(3000)
                launch(Dispatchers.Main) {
                    if (state == State.PROGRESS_ROOM_CREATING) {
                        finish(result = true)
                    }
                }
            }
        }
    }

    /**
     * Discards the current upload image whatever the state, including when no room was created.
     */
    fun destroy() {
        useCase.discardImage(uploadImage)
    }

    internal enum class State {
        INITIALIZING,
        USER_INPUT,
        PROGRESS_ROOM_CREATING,
        FINISHED
    }

    companion object {
        private const val KEY_STATE = "KEY_STATE"
        private const val KEY_ROOM_NAME = "KEY_ROOM_NAME"
        private const val KEY_LOGO_URL = "KEY_LOGO_URL"
        private const val KEY_PROCESSING_IMAGE = "KEY_UPLOADING_IMAGE"
        private const val KEY_UPLOAD_IMAGE = "KEY_UPLOAD_IMAGE"
        private const val KEY_SHOW_PROGRESS = "KEY_SHOW_PROGRESS"
        private const val KEY_GROUPS = "KEY_GROUPS"
    }
}
