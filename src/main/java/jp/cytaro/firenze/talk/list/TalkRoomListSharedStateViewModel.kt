/*
 * Holds the talk room lists and requests that the home screen and the list pages share, so they
 * all observe one ViewModel. Group rooms come from a shared Flow and one-to-one rooms from a
 * MediatorLiveData. Each source clears its own progress flag when its first value arrives, and
 * both feed the unread badge. Clicks become one-shot requests: creating a room resolves a shop
 * first, and opening a room builds a TalkRoomArgument through UserTalkRoomUseCase, picked by the
 * list the room belongs to. The one-to-one validity flag is observed forever from init and
 * released in onCleared.
 */
package jp.cytaro.firenze.talk.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import jp.cytaro.firenze.common.UserTalkRoomUseCase
import jp.cytaro.firenze.entities.UserTalkRoom
import jp.cytaro.firenze.talk.list.usecase.GetTalkRoomListUseCase
import jp.cytaro.firenze.talk.talk_room.TalkRoomArgument
import jp.cytaro.firenze.talk.talk_room.TalkRoomType
import jp.cytaro.firenze.util.Event
import jp.cytaro.firenze.util.MutableLiveDataEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

/**
 * Talk room lists shared by HomeActivity (talk tab badge, tab choice) and the
 * TalkRoomListContentFragment pages (group and one-to-one lists).
 */
class TalkRoomListSharedStateViewModel(
    savedStateHandle: SavedStateHandle,
    application: Application,
    private val userTalkRoomUseCase: UserTalkRoomUseCase,
    getTalkRoomListUseCase: GetTalkRoomListUseCase
) : AndroidViewModel(application) {

    // MARK: Lists

    private val _showsProgressOnGroupTalkRoomList = MutableLiveData(true)

    /** True until the group list first arrives. */
    val showsProgressOnGroupTalkRoomList: LiveData<Boolean> = _showsProgressOnGroupTalkRoomList

    /**
     * The user's group talk rooms, newest message first, with their logo URLs. Shared, so the
     * page and the badge read one Firestore listener.
     */
    val groupTalkRoomList: Flow<List<UserTalkRoom>> = getTalkRoomListUseCase.execute()
        .onEach { _showsProgressOnGroupTalkRoomList.postValue(false) }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(STOP_TIMEOUT_MILLIS), 1)

    /**
     * Set to false inside the mediator below, so it stays true until the one-to-one list first
     * reaches an active observer.
     */
    private val _showsProgressOnOneToOneTalkRoomList = MutableLiveData(true)

    /** True until the one-to-one list first arrives. */
    val showsProgressOnOneToOneTalkRoomList: LiveData<Boolean> = _showsProgressOnOneToOneTalkRoomList

    /**
     * A MediatorLiveData only pulls from its source while it is observed, so the value here stays
     * current only while the list page or the badge is watching.
     */
    private val oneToOneTalkRoomList: LiveData<List<UserTalkRoom>> =
        MediatorLiveData<List<UserTalkRoom>>().apply {
            // This callback runs on the main thread, so plain value assignment is enough for both
            // the progress flag and the list.
            addSource(userTalkRoomUseCase.getOneToOneUserTalkRoomList()) {
                _showsProgressOnOneToOneTalkRoomList.value = false
                value = it
            }
        }

    /**
     * The user's one-to-one talk rooms; empty when the company does not use them.
     */
    fun getOneToOneTalkRoomList(): LiveData<List<UserTalkRoom>> = oneToOneTalkRoomList

    /**
     * True while any group or one-to-one room has unread messages.
     */
    val isTalkRoomBadgeVisible: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // These locals live in the apply block and persist between callbacks, so each source
        // replaces only its own half before the union is checked. For example, group = [] and
        // oneToOne = [room with hasUnread] gives true.
        var group: List<UserTalkRoom> = emptyList()
        var oneToOne: List<UserTalkRoom> = emptyList()
        fun update() {
            value = (group + oneToOne).any { it.hasUnread }
        }
        // asLiveData collects the shared flow only while the badge is observed, and the replay of
        // 1 passes on the last group list at once.
        addSource(groupTalkRoomList.asLiveData()) {
            group = it
            update()
        }
        // Shares the same mediator that the one-to-one page reads, so the badge and the page see
        // the same list.
        addSource(oneToOneTalkRoomList) {
            oneToOne = it
            update()
        }
    }

    // MARK: One-to-one talk

    private val isOneToOneTalkRoomValidLiveData = userTalkRoomUseCase.isOneToOneTalkRoomValid()

    /**
     * Kept in a field so that onCleared can remove the very same instance that init registered.
     */
    private val isOneToOneTalkRoomValidObserver = Observer<Boolean> { isOneToOneTalkRoomValid = it }

    /**
     * Whether the company uses one-to-one talk; read when the talk tab opens to choose between the
     * tabbed and the group-only list. False until the company is known.
     */
    var isOneToOneTalkRoomValid: Boolean = false
        /**
         * Written only by the observer above, so callers read a snapshot that follows the
         * LiveData.
         */
        private set

    /**
     * observeForever has no lifecycle owner, so the value keeps updating whether or not any screen
     * is visible, until onCleared removes it.
     */
    init {
        isOneToOneTalkRoomValidLiveData.observeForever(isOneToOneTalkRoomValidObserver)
    }

    // MARK: Room creation

    /**
     * True when the user may not create talk rooms: with member statuses only shop managers may,
     * otherwise everyone but staff.
     */
    val hidesTalkRoomCreateButton: LiveData<Boolean> =
        userTalkRoomUseCase.hasTalkRoomCreatePermission().map { !it }

    /**
     * Carries the shop ID that getInitialShopIDOnTalkRoomCreation returns.
     */
    private val _talkRoomAddOpenRequest = MutableLiveDataEvent<String>()

    /** Opens the group room creation screen; the content is the shop the room starts in. */
    val talkRoomAddOpenRequest: LiveData<Event<String>> = _talkRoomAddOpenRequest

    /**
     * Carries Unit, because the one-to-one creation screen needs no starting shop.
     */
    private val _oneToOneTalkRoomAddOpenRequest = MutableLiveDataEvent<Unit>()

    /** Opens the one-to-one room creation screen. */
    val oneToOneTalkRoomAddOpenRequest: LiveData<Event<Unit>> = _oneToOneTalkRoomAddOpenRequest

    /**
     * The create button of the list page of [type]. A group room starts in the active shop when
     * the user may create rooms there, else in the first such shop; with none, nothing opens.
     */
    fun onClickTalkRoomCreate(type: TalkRoomType?) {
        // A null type falls into else and takes the group path.
        when (type) {
            TalkRoomType.TRT_ONE_TO_ONE -> _oneToOneTalkRoomAddOpenRequest.setRawValue(Unit)
            else -> viewModelScope.launch {
                // This call suspends inside viewModelScope, so clearing the ViewModel cancels a
                // pending lookup before any request is posted.
                val initialShopID = userTalkRoomUseCase.getInitialShopIDOnTalkRoomCreation()
                    ?: return@launch
                _talkRoomAddOpenRequest.setRawValue(initialShopID)
            }
        }
    }

    // MARK: Opening a room

    private val _requestOpenTalkRoom = MutableLiveDataEvent<TalkRoomArgument>()

    /** Opens the talk room screen with the given argument. */
    val requestOpenTalkRoom: LiveData<Event<TalkRoomArgument>> = _requestOpenTalkRoom

    /**
     * Opens [userTalkRoom], a room of the one-to-one list or a group room. Nothing opens when the
     * user is no longer a member or is signed out.
     */
    fun onItemClick(userTalkRoom: UserTalkRoom) {
        // The argument lookups suspend, so they run in viewModelScope and post their result only
        // if the ViewModel is still alive.
        viewModelScope.launch {
            // Membership is matched by id against the current one-to-one list value. When that
            // value is still null, orEmpty makes every room take the group path.
            val argument = if (oneToOneTalkRoomList.value.orEmpty().any { it.id == userTalkRoom.id }) {
                userTalkRoomUseCase.getOneToOneTalkRoomArgument(userTalkRoom)
            } else {
                // The two trailing nulls are passed straight to getTalkRoomArgument, and the shown
                // code gives them no other meaning.
                userTalkRoomUseCase.getTalkRoomArgument(userTalkRoom, null, null)
            } ?: return@launch
            // Posted only when the use case returns a non-null argument.
            _requestOpenTalkRoom.setRawValue(argument)
        }
    }

    /**
     * Removes the forever observer before super so that it cannot outlive the ViewModel.
     */
    override fun onCleared() {
        isOneToOneTalkRoomValidLiveData.removeObserver(isOneToOneTalkRoomValidObserver)
        super.onCleared()
    }

    /**
     * Holds the constants of the ViewModel.
     */
    companion object {
        /** Keeps the group list listener across a short gap, such as a configuration change. */
        private const val STOP_TIMEOUT_MILLIS = 5_000L
    }
}
