/*
 * Runs two paged searches side by side for one query, one on talk room names and one on talk
 * messages, and keeps each search's pages and SearchState in the SavedStateHandle. startNewSearch
 * records latestQuery and starts both first-page searches; loadMoreSearch appends the next page to
 * whichever search is named. Each coroutine drops its result if latestQuery has changed while it
 * ran. The stored responses are joined with a map of the user's talk rooms by useCase to build the
 * highlighted result lists, and state plus the first page give the hit totals. onClickItem builds
 * a TalkRoomArgument off the main thread and publishes it as a one-shot event.
 */
package jp.cytaro.firenze.talksearch

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import jp.cytaro.firenze.common.UserTalkRoomUseCase
import jp.cytaro.firenze.common.UserTalkRoomWithHighlighted
import jp.cytaro.firenze.entities.HighlightElement
import jp.cytaro.firenze.entities.TalkMessageSearchResponse
import jp.cytaro.firenze.entities.TalkRoomSearchResponse
import jp.cytaro.firenze.entities.UserTalkRoom
import jp.cytaro.firenze.ext.getCachedLiveData
import jp.cytaro.firenze.talk.talk_room.TalkRoomArgument
import jp.cytaro.firenze.util.BackAction
import jp.cytaro.firenze.util.Event
import jp.cytaro.firenze.util.MutableLiveDataEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

import timber.log.Timber

/**
 * Search Firenze (TalkSearch) shared ViewModel.
 */
class TalkSearchSharedStateViewModel(
        handle: SavedStateHandle,
        application: Application,
        private val useCase: TalkSearchUseCase,
        private val userTalkRoomUseCase: UserTalkRoomUseCase
): AndroidViewModel(application) {

    /**
     * 最後に検索したクエリ文字列
     */
    private var latestQuery: String? = null

    /**
     * ユーザーのTalkRoom(Array)
     */
    private val userTalkRoomArrayFlow: Flow<Array<UserTalkRoom>> = handle.getCachedLiveData("USER_TALK_ROOM_LIST",
        useCase.getUserTalkRoomList().map { it.toTypedArray() }
    ).asFlow()

    /**
     * Map<TalkRoomID, UserTalkRoom>
     */
    private val talkRoomIDToUserTalkRoomFlow: Flow<Map<String, UserTalkRoom>> = userTalkRoomArrayFlow.map { it ->
        if (Timber.treeCount() > 0) Timber.d("TalkSearchSharedStateViewModel userTalkRoomArrayFlow.map list.size=${it.size}")
        // Keys each room by its id for the lookups done by both result conversions; if two rooms
        // share an id, toMap keeps the later one. flowOn moves this mapping, and the logging above
        // it, onto Dispatchers.Default.
        it.map { it.id to it }.toMap()
    }.flowOn(Dispatchers.Default)

    // -------------------------------------------------------
    // TalkRoom 名検索
    // -------------------------------------------------------

    /**
     * TalkRoom名検索結果
     */
    private val talkRoomNameSearchResponse = handle.getLiveData("_TALK_ROOM_NAME_SEARCH_RESPONSE", emptyArray<TalkRoomSearchResponse>()).also {
        // This observer only logs the array size on each change, starting with the initial empty
        // array, and does nothing else with the value.
        it.observeForever {
            if (Timber.treeCount() > 0) Timber.d("TalkSearchSharedStateViewModel talkRoomNameSearchResponse it.size=${it.size}")
        }
    }

    /**
     * TalkRoom名検索結果(HighlightedのList)
     */
    val talkRoomNameSearchResult: LiveData<List<UserTalkRoomWithHighlighted>> = useCase.toTalkRoomNameSearchResult(talkRoomNameSearchResponse, talkRoomIDToUserTalkRoomFlow)

    /**
     * TalkRoom名検索状態
     */
    private val _talkRoomNameSearchState = handle.getLiveData("_TALK_ROOM_NAME_SEARCH_STATE", SearchState.NEVER_SEARCHED)
    /**
     * Read-only view; only the search and load-more coroutines below write the mutable state.
     */
    val talkRoomNameSearchState: LiveData<SearchState> = _talkRoomNameSearchState

    /**
     * TalkRoom名検索結果総数(未検索・検索中・失敗時は -1)
     */
    val talkRoomNameSearchResultTotalHits: LiveData<Int> = combine(talkRoomNameSearchState.asFlow(), talkRoomNameSearchResponse.asFlow()) { state, responseArray ->
        when (state!!) {
            // combine emits only after both state and response have a value and re-emits when
            // either changes, so a state change and the following response change can briefly pair
            // a new state with the old array.
            SearchState.NEVER_SEARCHED -> -1
            SearchState.SEARCH_COMPLETED_NO_HIT -> 0
            SearchState.SEARCHING -> -1
            // Reads totalHits from the first page only; pages are kept sorted by page, so that is
            // page 0. Example: pages 0 and 1 stored, page 0 totalHits=42 gives 42. A restored
            // HIT_ANY state with an empty array gives 0 instead of throwing.
            SearchState.SEARCH_COMPLETED_HIT_ANY -> when (responseArray.size) {
                0 -> 0
                else -> responseArray.first().totalHits
            }
            SearchState.SEARCH_COMPLETED_FAILURE -> -1
        }
    }.asLiveData()

    // -------------------------------------------------------
    // TalkMessage検索
    // -------------------------------------------------------

    /**
     * TalkMesasge検索結果
     */
    private val talkMessageSearchResponse = handle.getLiveData("_TALK_MESSAGE_SEARCH_RESPONSE", emptyArray<TalkMessageSearchResponse>()).also {
        // Same size-only logging as for the room name responses.
        it.observeForever {
            if (Timber.treeCount() > 0) Timber.d("TalkSearchSharedStateViewModel talkMessageSearchResponse it.size=${it.size}")
        }
    }

    /**
     * TalkMessage検索結果(HighlightedのList)
     */
    val talkMessageSearchResult: LiveData<List<UserTalkRoomWithHighlighted>> = useCase.toTalkMessageSearchResult(talkMessageSearchResponse, talkRoomIDToUserTalkRoomFlow)

    /**
     * TalkMessage検索状態
     */
    private val _talkMessageSearchState = handle.getLiveData("_TALK_MESSAGE_SEARCH_STATE", SearchState.NEVER_SEARCHED)
    val talkMessageSearchState: LiveData<SearchState> = _talkMessageSearchState

    /**
     * TalkMessage検索結果総数(未検索・検索中・失敗時は -1)
     */
    val talkMessageSearchResultTotalHits: LiveData<Int> = combine(talkMessageSearchState.asFlow(), talkMessageSearchResponse.asFlow()) { state, responseArray ->
        when (state!!) {
            SearchState.NEVER_SEARCHED -> -1
            SearchState.SEARCH_COMPLETED_NO_HIT -> 0
            SearchState.SEARCHING -> -1
            // Same mapping as the room name total: -1 except for NO_HIT (0) and HIT_ANY (page 0's
            // totalHits, or 0 when no pages are stored).
            SearchState.SEARCH_COMPLETED_HIT_ANY -> when (responseArray.size) {
                0 -> 0
                else -> responseArray.first().totalHits
            }
            SearchState.SEARCH_COMPLETED_FAILURE -> -1
        }
    }.asLiveData()

    // -------------------------------------------------------
    // TalkRoomを開く
    // -------------------------------------------------------

    /**
     * TalkRoomを開くリクエスト
     */
    private val _talkRoomOpenRequest = MutableLiveDataEvent<TalkRoomArgument>()
    /**
     * Wrapped in Event so that a navigation request can be handled once, not again on every
     * re-observation.
     */
    val talkRoomOpenRequest: LiveData<Event<TalkRoomArgument>> = _talkRoomOpenRequest

    /**
     * Search結果のItemを選択したタイミングの処理
     */
    fun onClickItem(talkRoomID: String, talkMessageID: String?, highlightElementList: List<HighlightElement>?) {
        viewModelScope.launch {
            // The argument lookup runs on Dispatchers.IO; the result comes back to the
            // viewModelScope dispatcher before the LiveData is touched.
            val talkRoomArgument = withContext(Dispatchers.IO) {
                createTalkRoomArgument(talkRoomID, talkMessageID, highlightElementList)
            }
            // When no argument can be built for the room, the click is ignored and nothing is
            // published.
            if (talkRoomArgument != null) {
                _talkRoomOpenRequest.setRawValue(talkRoomArgument)
            }
        }
    }

    // -------------------------------------------------------
    // 検索
    // -------------------------------------------------------

    fun startNewSearch(query: String) {
        // Empty queries are ignored, and so is a repeat of the current query, even after a
        // failure. latestQuery is set before either search starts so each coroutine can compare
        // its own query against it.
        if (query.isNotEmpty() && query != latestQuery) {
            latestQuery = query

            startTalkRoomNameSearch(query)
            startTalkMessageSearch(query)
        }
    }

    fun loadMoreSearch(type: TalkSearchType) {
        // Copied to a local so the value used for the null check is the same one passed on.
        val query = latestQuery
        if (query == null) {
            if (Timber.treeCount() > 0) Timber.d("TalkSearchSharedStateViewModel loadMoreSearch query == null.")
            return
        }

        // Any other search type falls into the empty branch and does nothing.
        when (type) {
            TalkSearchType.TST_TALK_ROOM_NAME -> loadMoreTalkRoomNameSearch(query)
            TalkSearchType.TST_TALK_MESSAGE -> loadMoreTalkMessageSearch(query)
            else -> {}
        }
    }

    // -------------------------------------------------------
    // TalkRoom 名検索
    // -------------------------------------------------------

    /**
     * TalkRoom名検索を行う
     */
    private fun startTalkRoomNameSearch(query: String) {
        viewModelScope.launch {
            // Set before the IO call so loadMoreTalkRoomNameSearch refuses to page while the first
            // page is loading.
            _talkRoomNameSearchState.value = SearchState.SEARCHING
            try {
                val result = withContext(Dispatchers.IO) {
                    useCase.searchTalkRoomName(query, 0)
                }
                // If startNewSearch ran with another query during the call, this stale result is
                // dropped, and the newer search's state and response are left alone.
                if (query != latestQuery) return@launch
                if (result != null) {
                    // A response with no hits is stored as an empty array with NO_HIT, which
                    // clears pages from any earlier query.
                    if (result.hits.isNotEmpty()) {
                        talkRoomNameSearchResponse.value = arrayOf(result)
                        _talkRoomNameSearchState.value = SearchState.SEARCH_COMPLETED_HIT_ANY
                    } else {
                        talkRoomNameSearchResponse.value = emptyArray()
                        _talkRoomNameSearchState.value = SearchState.SEARCH_COMPLETED_NO_HIT
                    }
                } else {
                    // A null result is treated as a failure: the pages are cleared and the total
                    // becomes -1.
                    if (Timber.treeCount() > 0) Timber.w("TalkSearchSharedStateViewModel 1.searchTalkRoomName failed(1): $query")
                    talkRoomNameSearchResponse.value = emptyArray()
                    _talkRoomNameSearchState.value = SearchState.SEARCH_COMPLETED_FAILURE
                }
            } catch (e: Throwable) {
                // Exceptions get the same stale-query check as results, so an old query's failure
                // cannot overwrite a newer search.
                if (query != latestQuery) return@launch
                if (Timber.treeCount() > 0) Timber.w(e, "TalkSearchSharedStateViewModel 1.searchTalkRoomName failed(2): $query")
                talkRoomNameSearchResponse.value = emptyArray()
                _talkRoomNameSearchState.value = SearchState.SEARCH_COMPLETED_FAILURE
            }
        }
    }

    /**
     * TalkRoom名検索を次のページに進める
     */
    private fun loadMoreTalkRoomNameSearch(query: String) {
        viewModelScope.launch {
            // The handle's LiveData was created with a default value, so a null here fails fast
            // through checkNotNull.
            val state = checkNotNull(_talkRoomNameSearchState.value) // TalkRoomNameSearchState
            // NEVER_SEARCHED and FAILURE get past this check but always have an empty array, so
            // the isEmpty check below stops them.
            if (state == SearchState.SEARCHING || state == SearchState.SEARCH_COMPLETED_NO_HIT) {
                if (Timber.treeCount() > 0) Timber.d("1-1. loadMoreTalkRoomNameSearch: state is loading.")
                return@launch
            }
            val responseArray = checkNotNull(talkRoomNameSearchResponse.value)
            if (responseArray.isEmpty()) {
                if (Timber.treeCount() > 0) Timber.d("1-2. loadMoreTalkRoomNameSearch: result is empty.")
                return@launch
            }

            // -- 検索 ---
            val nextPage = responseArray.maxOf { it.page } + 1
            // Pages are 0-based. Example: pages 0 and 1 stored with totalPages=3 gives nextPage=2,
            // inside 1 until 3, so it is fetched. Once page 2 is stored, nextPage=3 is out of
            // range and the else branch below only logs.
            val totalPage = responseArray[0].totalPages
            // ページは0始まりのため、最終ページは totalPages - 1
            if (nextPage in 1 until totalPage.toInt()) {
                // Marking SEARCHING makes a second loadMore call return early at the state check
                // until this one finishes.
                _talkRoomNameSearchState.value = SearchState.SEARCHING
                // Exceptions from the call become null, so both failure kinds share the null
                // branch below.
                val result = try {
                    withContext(Dispatchers.IO) {
                        // A thrown exception here is caught and handled like a null result.
                        useCase.searchTalkRoomName(query, nextPage)
                    }
                } catch (e: Throwable) {
                    if (Timber.treeCount() > 0) Timber.w(e, "1-5. loadMoreTalkRoomNameSearch: failed.")
                    null
                }
                // A query change during paging drops this page; startNewSearch has already
                // replaced the state and response.
                if (query != latestQuery) return@launch
                if (result != null) {
                    // Builds a new array with the page added, then sorts by page, so index 0 stays
                    // page 0 for totalPages and totalHits and the LiveData gets a new instance.
                    talkRoomNameSearchResponse.value = responseArray.toMutableList().apply {
                        add(result)
                    }.sortedBy { it.page }.toTypedArray()
                    _talkRoomNameSearchState.value = SearchState.SEARCH_COMPLETED_HIT_ANY
                } else {
                    if (Timber.treeCount() > 0) Timber.w("1-3. loadMoreTalkRoomNameSearch: result == null.")
                    // A failed next page keeps the pages already loaded and returns to HIT_ANY, so
                    // a later loadMoreSearch retries the same page number.
                    _talkRoomNameSearchState.value = SearchState.SEARCH_COMPLETED_HIT_ANY // EventhoughMorePageFailed
                }
            } else {
                // Reached when every page is loaded, or when the stored pages report totalPages of
                // 1 or less.
                if (Timber.treeCount() > 0) Timber.w("1-4. loadMoreTalkRoomNameSearch: nextPage=$nextPage,totalPage=$totalPage")
            }
        }
    }

    // -------------------------------------------------------
    // TalkMessage検索
    // -------------------------------------------------------

    /**
     * TalkMessage検索を行う
     */
    private fun startTalkMessageSearch(query: String) {
        viewModelScope.launch {
            // Same flow as startTalkRoomNameSearch, but against the message response and state;
            // SEARCHING blocks paging until the first page returns.
            _talkMessageSearchState.value = SearchState.SEARCHING
            try {
                val result = withContext(Dispatchers.IO) {
                    useCase.searchTalkMessage(query, 0)
                }
                // Stale results from an earlier query are dropped so they cannot overwrite the
                // current message search.
                if (query != latestQuery) return@launch
                if (result != null) {
                    if (result.hits.isNotEmpty()) {
                        talkMessageSearchResponse.value = arrayOf(result)
                        _talkMessageSearchState.value = SearchState.SEARCH_COMPLETED_HIT_ANY
                    } else {
                        talkMessageSearchResponse.value = emptyArray()
                        _talkMessageSearchState.value = SearchState.SEARCH_COMPLETED_NO_HIT
                    }
                } else {
                    if (Timber.treeCount() > 0) Timber.w("TalkSearchSharedStateViewModel 2.searchTalkMessage failed(1): $query")
                    talkMessageSearchResponse.value = emptyArray()
                    _talkMessageSearchState.value = SearchState.SEARCH_COMPLETED_FAILURE
                }
            } catch (e: Throwable) {
                if (query != latestQuery) return@launch
                if (Timber.treeCount() > 0) Timber.w(e, "TalkSearchSharedStateViewModel 2.searchTalkMessage failed(2): $query")
                talkMessageSearchResponse.value = emptyArray()
                _talkMessageSearchState.value = SearchState.SEARCH_COMPLETED_FAILURE
            }
        }
    }

    /**
     * TalkMessage検索を次のページに進める
     */
    private fun loadMoreTalkMessageSearch(query: String) {
        viewModelScope.launch {
            // Same guards as room name paging: SEARCHING and NO_HIT stop here, and the other
            // states are stopped below by an empty array.
            val state = checkNotNull(_talkMessageSearchState.value) // TalkMessageSearchState
            if (state == SearchState.SEARCHING || state == SearchState.SEARCH_COMPLETED_NO_HIT) {
                if (Timber.treeCount() > 0) Timber.d("2-1. loadMoreTalkMessageSearch: state is loading.")
                return@launch
            }
            val responseArray = checkNotNull(talkMessageSearchResponse.value)
            if (responseArray.isEmpty()) {
                if (Timber.treeCount() > 0) Timber.d("2-2. loadMoreTalkMessageSearch: result is empty.")
                return@launch
            }

            // Next page is the highest stored page plus one. Example: pages 0..4 stored with
            // totalPages=5 gives 5, which is outside 1 until 5, so nothing is fetched.
            val nextPage = responseArray.maxOf { it.page } + 1
            val totalPage = responseArray[0].totalPages
            // ページは0始まりのため、最終ページは totalPages - 1
            if (nextPage in 1 until totalPage.toInt()) {
                _talkMessageSearchState.value = SearchState.SEARCHING
                val result = try {
                    withContext(Dispatchers.IO) {
                        // A thrown exception here is caught and handled like a null result.
                        useCase.searchTalkMessage(query, nextPage)
                    }
                } catch (e: Throwable) {
                    if (Timber.treeCount() > 0) Timber.w(e, "2-5. loadMoreTalkMessageSearch: failed.")
                    null
                }
                if (query != latestQuery) return@launch
                if (result != null) {
                    // Appends, then sorts by page, so index 0 stays page 0 for the hit total.
                    talkMessageSearchResponse.value = responseArray.toMutableList().apply {
                        add(result)
                    }.sortedBy { it.page }.toTypedArray()
                    _talkMessageSearchState.value = SearchState.SEARCH_COMPLETED_HIT_ANY
                } else {
                    if (Timber.treeCount() > 0) Timber.w("2-3. loadMoreTalkMessageSearch: result == null.")
                    // The pages already shown are kept, and the same page can be requested again
                    // on the next load-more call.
                    _talkMessageSearchState.value = SearchState.SEARCH_COMPLETED_HIT_ANY // EventhoughMorePageFailed
                }
            } else {
                if (Timber.treeCount() > 0) Timber.w("2-4. loadMoreTalkMessageSearch: nextPage=$nextPage,totalPage=$totalPage")
            }
        }
    }

    /**
     * TalkRoomで使用するTalkRoomArgumentを作成
     */
    suspend fun createTalkRoomArgument(talkRoomID: String, talkMessageID: String?, highlightElementList: List<HighlightElement>?): TalkRoomArgument? =
        userTalkRoomUseCase.getTalkRoomArgument(talkRoomID, talkMessageID, highlightElementList)

    /**
     * BackCallback
     */
    interface BackKeyCallback {
        fun onBackButtonOrBackKeyPressed(): BackAction
    }

}
