/*
 * Backs a chat room screen. It exposes the room's message list from talkRoomUseCase as LiveData,
 * the member lists as StateFlows, and one-shot events for a restored draft, a failed deletion and
 * a scroll request. It sends text, stamp, image and PDF messages and toggles push settings through
 * the injected use cases. Each send that shows progress takes a tag from showProgress and hands
 * the same tag back to hideProgress. initializeData starts loading the message list and member
 * collection, and terminateData ends the message list.
 */
package jp.cytaro.firenze.talk.talk_room

import android.app.Application
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.Toast

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager

import jp.cytaro.firenze.R
import jp.cytaro.firenze.common.TalkMessageAsset
import jp.cytaro.firenze.entities.HighlightElement
import jp.cytaro.firenze.entities.UserTalkRoom
import jp.cytaro.firenze.entities.UserTalkRoomProfile
import jp.cytaro.firenze.ext.getDisplayName
import jp.cytaro.firenze.repository.RequestToLoadCallback
import jp.cytaro.firenze.talk.talk_room.model.Author
import jp.cytaro.firenze.talk.talk_room.model.Emoji
import jp.cytaro.firenze.talk.talk_room.model.TalkMessageModel
import jp.cytaro.firenze.talk.talk_room.usecase.FetchNotExistMemberByUserIdUseCase
import jp.cytaro.firenze.talk.talk_room.usecase.GetTalkRoomMemberUseCase
import jp.cytaro.firenze.talk.talk_room.usecase.SetReactionUseCase
import jp.cytaro.firenze.util.Event
import jp.cytaro.firenze.util.ImageProcessingState
import jp.cytaro.firenze.util.MutableLiveDataEvent
import jp.cytaro.firenze.util.ProgressBarLiveData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.threeten.bp.OffsetDateTime

import timber.log.Timber

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

/**
 * All room-specific calls are keyed by the profile, shop name and optional initial message ID and
 * highlight list given here, so one instance serves exactly one room for one user.
 */
class TalkRoomViewModel(
    application: Application,
    private val userTalkRoomProfile: UserTalkRoomProfile,
    private val shopName: String?,
    val initialDisplayingTalkMessageID: String?,
    val highlightElementList :List<HighlightElement>?,
    private val talkRoomUseCase: TalkRoomUseCase,
    private val contextMenuUseCase: TalkRoomContextMenuUseCase,
    private val userInputUseCase: UserInputUseCase,
    private val setReactionUseCase: SetReactionUseCase,
    private val getTalkRoomMemberUseCase: GetTalkRoomMemberUseCase,
    private val fetchNotExistMemberByUserIdUseCase: FetchNotExistMemberByUserIdUseCase,
): AndroidViewModel(application) {

    /**
     * These identifiers are read once from the profile at construction and never change for this
     * instance.
     */
    val talkRoomID: String = userTalkRoomProfile.talkRoomID
    private val companyKey: String = userTalkRoomProfile.companyKey
    val authUID: String = userTalkRoomProfile.authUID

    // トークルーム情報
    val talkMessageAsset: LiveData<TalkMessageAsset> = talkRoomUseCase.getTalkMessageModelList(userTalkRoomProfile, shopName)
    /**
     * Counts running operations: increment returns a tag and decrement takes that tag back.
     */
    val showsProgress: ProgressBarLiveData = ProgressBarLiveData()


    /**
     * Carries the ID of a message whose deletion returned false in requestDeleteMessage.
     */
    private val _deleteFailed: MutableLiveDataEvent<String> = MutableLiveDataEvent()
    val deleteFailed: LiveData<Event<String>> =  _deleteFailed

    /**
     * Carries draft text loaded by restoreText, and an empty string after a text message is sent
     * so the input is cleared.
     */
    private val _restoredMessageInput: MutableLiveDataEvent<String> = MutableLiveDataEvent()
    val restoredMessageInput: LiveData<Event<String>> = _restoredMessageInput

    /**
     * Starts false; it is publicly mutable, so the view side may also write it.
     */
    val showsUnreadButton: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Holds the WorkInfo stream of the most recent PDF upload request; it stays null until
     * uploadPDF first enqueues one and is replaced on each later upload.
     */
    val uploadTaskLiveData: MutableLiveData<LiveData<WorkInfo>?> = MutableLiveData(null)

    private val _bottomScrollRequest: MutableLiveDataEvent<Boolean> = MutableLiveDataEvent()
    val bottomScrollRequest: LiveData<Event<Boolean>> = _bottomScrollRequest

    /**
     * Application context, used for strings, toasts and use case calls, so nothing here holds an
     * Activity.
     */
    private val context: Context = getApplication()

    /**
     * Replaced wholesale by each emission collected in initializeData.
     */
    private val _talkRoomMemberList: MutableStateFlow<List<Author>> = MutableStateFlow(emptyList())
    val talkRoomMemberList: StateFlow<List<Author>> = _talkRoomMemberList

    /**
     * Grows by one author per fetchNotExistMemberFromCompany call; entries are only appended, so
     * repeated IDs give repeated entries.
     */
    private val _userList: MutableStateFlow<List<Author>> = MutableStateFlow(emptyList())
    val userList: StateFlow<List<Author>> = _userList

    /**
     * Initializes the message list before collecting members. collectLatest keeps this coroutine
     * suspended for as long as the member flow emits, until viewModelScope is cancelled.
     */
    fun initializeData() {
        viewModelScope.launch(Dispatchers.IO) {
            talkRoomUseCase.initTalkMessageModelList(userTalkRoomProfile, initialDisplayingTalkMessageID, highlightElementList)

            // Checking the tree count skips building log calls when no Timber tree is planted.
            if(Timber.treeCount() > 0) {
                Timber.d("[TalkRoomTest] start getTalkRoomMemberUseCase")
            }
            // The lambda formats the removed-user label from a name, using an empty string when
            // the name is null.
            getTalkRoomMemberUseCase.execute(talkRoomID,shopName) {
                context.getString(R.string.talk_room_removed_user, it ?: "")
            }.collectLatest { talkRoomMemberList ->
                if(Timber.treeCount() > 0) {
                    Timber.d("[TalkRoomTest] finish getTalkRoomMemberUseCase")
                }
                _talkRoomMemberList.value = talkRoomMemberList
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread, unlike most calls here.
     */
    fun terminateData() {
        talkRoomUseCase.termTalkMessageModelList(userTalkRoomProfile)
    }

    fun resetReadStatus(minimumLoadingTime: OffsetDateTime) {
        viewModelScope.launch(Dispatchers.IO) {
            talkRoomUseCase.resetReadStatus(talkRoomID, minimumLoadingTime)
        }
    }

    /**
     * Reads the stored draft on IO, then posts it from Main; a null result means no event is
     * posted.
     */
    fun restoreText() {
        // UI Thread
        viewModelScope.launch(Dispatchers.Main) {
            val restoredInput = withContext(Dispatchers.IO) {
                userInputUseCase.restoreText(companyKey, authUID, talkRoomID)
            }
            if(restoredInput != null) {
                _restoredMessageInput.postRawValue(restoredInput)
            }
        }
    }

    fun storeText(restoredMessageInput: String) {
        viewModelScope.launch(Dispatchers.IO) {
            userInputUseCase.storeText(
                companyKey = companyKey,
                authUID = authUID,
                talkRoomID = talkRoomID,
                restoredText = restoredMessageInput,
            )
        }
    }

    // テキストメッセージの送信
    fun submitTextMessage(message: String): Boolean {
        // An invalid message sends nothing, shows a toast and returns false.
        val (isValid, warningMessage) = isValidMessage(message)
        if(isValid) {
            // The tag is taken before launching so the progress shows at once; it is released on
            // Main after the send completes.
            val tag = showProgress()
            viewModelScope.launch(Dispatchers.IO) {
                talkRoomUseCase.submitTextMessage(userTalkRoomProfile, message)
                _restoredMessageInput.postRawValue("")
                withContext(Dispatchers.Main) {
                    hideProgress(tag)
                }
            }
        } else {
            Toast.makeText(context, warningMessage, Toast.LENGTH_LONG).show()
        }

        return isValid
    }

    /**
     * Counts UTF-16 units: an empty string yields the empty warning, 1000 passes, and 1001 yields
     * the over-max warning formatted with 1001. A valid result carries an empty warning.
     */
    private fun isValidMessage(message: String): Pair<Boolean, String> {
        val messageLength = message.length
        return if (messageLength == 0) {
            val warning = context.resources.getString(
                R.string.talk_warn_message_is_empty
            )

            Pair(false, warning)
        } else if (messageLength > 1000) {
            val warning = context.resources.getString(
                R.string.talk_warn_message_length_is_over_max,
                messageLength
            )

            Pair(false, warning)
        } else {
            Pair(true, "")
        }
    }

    fun getThumbnailImage(uri: Uri, callback: (ImageProcessingState, Uri) -> Unit) {
        // Passes the callback straight through, so its threading is decided by the use case.
        talkRoomUseCase.getThumbnailImage(context.applicationContext, uri, callback)
    }

    // TODO: エラーハンドリング
    fun uploadImages(imageUri: List<Uri>) {
        // Takes only the room ID, not the full profile, and shows no progress.
        talkRoomUseCase.submitImageMessages(talkRoomID, context.applicationContext, imageUri)
    }

    fun discardImage(imageUri: Uri) {
        talkRoomUseCase.discardImage(imageUri)
    }

    fun uploadStamp(url: String) {
        val tag = showProgress()
        // Runs the stamp send on Default and hides progress back on Main.
        viewModelScope.launch(Dispatchers.Default) {
            talkRoomUseCase.submitStampMessage(userTalkRoomProfile, url)
            withContext(Dispatchers.Main) {
                hideProgress(tag)
            }
        }
    }

    /**
     * launch here uses viewModelScope's default Main dispatcher, so hideProgress runs on Main
     * after the IO block finishes. The name falls back to the URI's last path segment.
     */
    fun uploadPDF2(pdfURI: Uri) {
        val tag = showProgress()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val displayName = pdfURI.getDisplayName(this@TalkRoomViewModel.getApplication()) ?: pdfURI.pathSegments.last()
                talkRoomUseCase.submitPDFMessage(userTalkRoomProfile, displayName, pdfURI)
            }
            hideProgress(tag)
        }
    }

    /**
     * Queues the PDF through WorkManager rather than sending it inline; upload status is then
     * observed through uploadTaskLiveData.
     */
    fun uploadPDF(pdfURI: Uri) {
        val tag = showProgress()
        viewModelScope.launch(Dispatchers.Default) {
            val displayName = pdfURI.getDisplayName(this@TalkRoomViewModel.getApplication()) ?: pdfURI.pathSegments.last()
            if (displayName == null) {
                Firebase.crashlytics.log("[Upload PDF] Display name is null.")
                return@launch
            }

            // A null request is logged to Crashlytics and nothing is enqueued.
            val workRequest = talkRoomUseCase.createAddPDFMessageRequest(userTalkRoomProfile, pdfURI, displayName)
            workRequest?.let { request ->
                launch(Dispatchers.IO) {
                    WorkManager.getInstance(this@TalkRoomViewModel.getApplication()).apply {
                        if (Timber.treeCount() > 0) {
                            Timber.d("recycle: createAddPDFMessageRequest")
                        }
                        // The WorkInfo LiveData is published before enqueue so observers can
                        // follow the request from its first state.
                        val workInfoLiveData = getWorkInfoByIdLiveData(request.id)
                        uploadTaskLiveData.postValue(workInfoLiveData)
                        enqueue(request)
                    }
                }
            } ?: Firebase.crashlytics.log("[Upload PDF] Add PDF message request is null.")
            // The outer coroutine does not wait for the child launch, so progress can be hidden
            // before the request is enqueued.
            withContext(Dispatchers.Main) {
                hideProgress(tag)
            }
        }
    }

    /**
     * Returns whatever success flag the use case reports.
     */
    suspend fun switchTalkPushNotificationON(): Boolean {
        return talkRoomUseCase.switchTalkPushNotificationON(talkRoomID)
    }

    suspend fun switchTalkPushNotificationOFF(): Boolean {
        return talkRoomUseCase.switchTalkPushNotificationOFF(talkRoomID)
    }

    fun loadPastMessageMore(callback: RequestToLoadCallback) {
        // Requests 20 older messages; viewModelScope is passed so work the use case starts ends
        // with this ViewModel.
        viewModelScope.launch(Dispatchers.IO) {
            talkRoomUseCase.loadPastMessageMore(userTalkRoomProfile, 20, viewModelScope, callback)
        }
    }

    fun loadFutureMessageMore(callback: RequestToLoadCallback) {
        // Same as above for 20 newer messages.
        viewModelScope.launch(Dispatchers.IO) {
            talkRoomUseCase.loadFutureMessageMore(userTalkRoomProfile, 20, viewModelScope, callback)
        }
    }

    suspend fun getTalkRoom() = talkRoomUseCase.getTalkRoom(talkRoomID)


    fun showProgress(): String {
        return showsProgress.increment()
    }

    fun hideProgress(tag: String) {
        showsProgress.decrement(tag)
    }

    suspend fun getPermissionNameList(): List<String> {
        return talkRoomUseCase.getPermissionNameList(talkRoomID)
    }

    fun isMyMessage(talkMessageModel: TalkMessageModel): Boolean {
        return talkRoomUseCase.isMyMessage(talkMessageModel, authUID)
    }

    /**
     * A false result posts the message ID on deleteFailed from a Main coroutine; success emits
     * nothing.
     */
    fun requestDeleteMessage(talkMessageID: String) {
        viewModelScope.launch(Dispatchers.Default) {
            val result = talkRoomUseCase.deleteMessage(userTalkRoomProfile, talkMessageID)
            if(!result) {
                viewModelScope.launch(Dispatchers.Main) {
                    _deleteFailed.postRawValue(talkMessageID)
                }
            }
        }
    }

    fun setReaction(talkMessageID: String, emoji: Emoji) {
        viewModelScope.launch {
            // Only the emoji's code reaches the use case.
            setReactionUseCase.execute(talkRoomID, talkMessageID, emoji.code)
        }
    }

    /**
     * A toast confirms the copy only when the use case returns true.
     */
    fun setClipData(text: String) {
        val clipDataResult = contextMenuUseCase.setClipData(text, context)

        if(clipDataResult) {
            Toast.makeText(context, R.string.completed_clip_text, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Whether the message is the user's own is resolved here first, so the menu entries depend on
     * authUID.
     */
    fun getContextMenuElementList(talkMessageModel: TalkMessageModel): List<String> {
        val isMyMessage = isMyMessage(talkMessageModel)
        return contextMenuUseCase.getContextMenuElementList(talkMessageModel, isMyMessage)
    }

    suspend fun isOwner(): Boolean {
        return talkRoomUseCase.isOwner(talkRoomID)
    }

    fun hideUnreadButton() {
        showsUnreadButton.value = false
    }

    /**
     * Posts true on bottomScrollRequest; the view argument is not read.
     */
    fun onNextUnreadClick(view: View) {
        _bottomScrollRequest.postRawValue(true)
    }

    fun fetchNotExistMemberFromCompany(userId: String) {
        // Each fetched author is appended atomically via update, so concurrent fetches do not
        // overwrite each other.
        viewModelScope.launch {
            val author = fetchNotExistMemberByUserIdUseCase.execute(userId)
            _userList.update {
                it + listOf(author)
            }
        }
    }

    /**
     * Each callback keeps its own tag. On acceptance it shows progress and hides it after 60 000
     * ms as an upper bound. onLoaded hides the stored tag earlier when one exists. The assignment
     * in onLoaded leaves tag unchanged, because also returns its receiver.
     */
    fun createCallback(): RequestToLoadCallback {
        return object : RequestToLoadCallback {
            var tag: String? = null

            override fun onAcceptRequest(accepted: Boolean) {
                if (accepted) {
                    viewModelScope.launch {
                        val progressTag = showProgress()
                        tag = progressTag
                        delay(60 * 1000)
                        hideProgress(progressTag)
                    }
                }
            }

            override fun onLoaded(success: Boolean) {
                tag = tag?.also { _tag ->
                    viewModelScope.launch {
                        hideProgress(_tag)
                    }
                }
            }

        }
    }

    /**
     * Returns null whenever the use case finds no matching room for this profile.
     */
    suspend fun getUserTalkRoom(): UserTalkRoom? = talkRoomUseCase.getUserTalkRoom(userTalkRoomProfile)

}
