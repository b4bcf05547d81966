/*
 * Drives the committed-shift list screen. It merges the shop setting, shop detail and committed
 * shift list flows into one ViewState, and turns UI actions into one-shot dialog, snackbar and
 * scroll events. Actions arrive only through inputAction. They are throttled, then handled one at
 * a time on the IO dispatcher by onHandleAction, which reads the current state for date jumps and
 * calls the PDF use cases. Dialog, snackbar and view events are SharedFlows with no replay, so a
 * screen sees only what is emitted while it collects. The state StateFlow starts eagerly with
 * Loading.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.committed

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import jp.cytaro.firenze.ValvaTorApplication
import jp.cytaro.firenze.entities.Shop
import jp.cytaro.firenze.ext.throttleFirst
import jp.cytaro.firenze.shift.feature.shiftlist.committed.action.ClickCloseDialog
import jp.cytaro.firenze.shift.feature.shiftlist.committed.action.ClickCommittedShiftCell
import jp.cytaro.firenze.shift.feature.shiftlist.committed.action.ClickEntireShiftTerm
import jp.cytaro.firenze.shift.feature.shiftlist.committed.action.ClickFloatingButton
import jp.cytaro.firenze.shift.feature.shiftlist.committed.action.CommittedUIAction
import jp.cytaro.firenze.shift.feature.shiftlist.committed.action.JumpDate
import jp.cytaro.firenze.shift.feature.shiftlist.committed.action.ShowMemo
import jp.cytaro.firenze.shift.model.CommittedShiftList
import jp.cytaro.firenze.shift.model.DailyEntireShiftPdf
import jp.cytaro.firenze.shift.model.Date
import jp.cytaro.firenze.shift.model.EntireShift
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.Memo
import jp.cytaro.firenze.shift.model.ShopShiftSetting
import jp.cytaro.firenze.shift.model.Term
import jp.cytaro.firenze.shift.model.WeeklyEntireShiftPdf
import jp.cytaro.firenze.shift.usecase.GetCommittedListUseCase
import jp.cytaro.firenze.shift.usecase.GetDailyEntireShiftPdfUseCase
import jp.cytaro.firenze.shift.usecase.GetEntireShiftTableTermListUseCase
import jp.cytaro.firenze.shift.usecase.GetShopDetailUseCase
import jp.cytaro.firenze.shift.usecase.GetShopSettingUseCase
import jp.cytaro.firenze.shift.usecase.GetWeeklyEntireShiftPdfUseCase
import jp.cytaro.firenze.shift.usecase.SyncShiftUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.parcelize.Parcelize

/**
 * onHandleAction is private and is called only from the init collector, so every UI action must be
 * pushed into inputAction.inputs.
 */
class CommittedShiftViewModel(
    handle: SavedStateHandle,
    application: Application,
    val firebaseShopId: FirebaseShopId,
    getShopSettingUseCase: GetShopSettingUseCase,
    getShopDetailUseCase: GetShopDetailUseCase,
    getCommittedListUseCase: GetCommittedListUseCase,
    syncShiftUseCase: SyncShiftUseCase,
    getEntireShiftTableTermListUseCase: GetEntireShiftTableTermListUseCase,
    private val getDailyEntireShiftPdfUseCase: GetDailyEntireShiftPdfUseCase,
    private val getWeeklyEntireShiftPdfUseCase: GetWeeklyEntireShiftPdfUseCase,
    val inputAction: CommittedShiftInputs = CommittedShiftInputsImpl()
) : AndroidViewModel(application) {

    /**
     * Both coroutines run in viewModelScope and end when the ViewModel is cleared; the sync runs
     * once per instance, alongside action handling.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            // throttleFirst with a 1000 ms window sits in front of the handler, and onEach
            // suspends per action, so a slow PDF fetch delays the next accepted action.
            inputAction.inputs.throttleFirst(1000L).onEach { action ->
                onHandleAction(action)
            }.collect()
        }

        viewModelScope.launch(Dispatchers.IO) {
            syncShiftUseCase.execute(firebaseShopId)
        }
    }

    /**
     * Each new shop setting cancels the previous combine through flatMapLatest and builds a new
     * one. combine emits only after all three sources have produced a value, so state stays
     * Loading until then. Eagerly starts collecting at construction, not when the UI subscribes.
     */
    val state: StateFlow<ViewState> = getShopSettingUseCase.execute(firebaseShopId).flatMapLatest { shopSetting ->

        combine(
            getShopDetailUseCase.execute(firebaseShopId),
            getCommittedListUseCase.execute(firebaseShopId),
            flow {
                // Emits once per shop setting: Invalid when the setting is undefined or
                // confirmation from the app is disabled, otherwise the single result of the term
                // list use case.
                when (shopSetting) {
                    is ShopShiftSetting.Define -> {
                        if (!shopSetting.enableConfirmationShiftFromApp) {
                            emit(EntireShift.Invalid)
                        } else {
                            emit(getEntireShiftTableTermListUseCase.execute(firebaseShopId))
                        }
                    }
                    ShopShiftSetting.NotDefine -> {
                        emit(EntireShift.Invalid)
                    }
                }
            }
        ) { shop, committedShiftList, entireShiftTermList ->
            if (committedShiftList.isEmpty) {
                // An empty committed list takes precedence, so the term-list error snackbar is
                // never raised in that case.
                ViewState.Empty
            } else {
                // An empty term list still yields DisplayCommittedShift and only adds a snackbar;
                // with no replay, that snackbar is lost if nothing is collecting at that moment.
                if (entireShiftTermList is EntireShift.EntireShiftTableTermList && entireShiftTermList.isEmpty) {
                    _snackBarState.tryEmit(SnackBarState.ShowGetEntireShiftDayOfWeekError)
                }
                ViewState.DisplayCommittedShift(
                    shop = shop,
                    committedShiftList = committedShiftList,
                    entireShiftTableTermList = entireShiftTermList
                )
            }
        }
    }.stateIn(viewModelScope, started = SharingStarted.Eagerly, initialValue = ViewState.Loading)

    /**
     * replay = 0 with one extra buffer slot: tryEmit succeeds while a collector has room, and
     * values emitted with no collector are dropped rather than delivered later.
     */
    private val _viewEvent = MutableSharedFlow<ViewEvent>(replay = 0, extraBufferCapacity = 1)
    val viewEvent: SharedFlow<ViewEvent> = _viewEvent.asSharedFlow()

    /**
     * Same buffering as _viewEvent.
     */
    private val _snackBarState = MutableSharedFlow<SnackBarState>(replay = 0, extraBufferCapacity = 1)
    val snackBarState: SharedFlow<SnackBarState> = _snackBarState.asSharedFlow()

    /**
     * Same buffering as _viewEvent.
     */
    private val _dialogState = MutableSharedFlow<DialogState>(replay = 0, extraBufferCapacity = 1)
    val dialogState: SharedFlow<DialogState> = _dialogState.asSharedFlow()

    /**
     * Maps each action to dialog, snackbar or view-event emissions; it never changes state, which
     * only the flows behind state produce.
     */
    private suspend fun onHandleAction(committedUIAction: CommittedUIAction) {
        when (committedUIAction) {
            is ClickEntireShiftTerm -> {
                // The progress dialog is shown first and is always replaced, either by the PDF
                // dialog or by Nothing plus an error snackbar (emit waits while the progress state
                // is still unread, so the result is not dropped).
                _dialogState.tryEmit(DialogState.ProgressDialog)
                val entireShiftPdf = getWeeklyEntireShiftPdfUseCase.execute(
                    context = getApplication<Application>().baseContext,
                    fsShopId = firebaseShopId,
                    entireShiftTableTerm = committedUIAction.entireShiftTerm
                )
                // When no PDF is returned, the dialog is reset to Nothing before the error
                // snackbar, so the progress dialog does not stay up.
                if (entireShiftPdf.hasPdf) {
                    _dialogState.emit(DialogState.ShowWeeklyEntirePdf(entireShiftPdf))
                } else {
                    _dialogState.emit(DialogState.Nothing)
                    _snackBarState.tryEmit(SnackBarState.ShowGetEntirePdfError)
                }
            }
            is ClickCommittedShiftCell -> {
                _dialogState.tryEmit(DialogState.ProgressDialog)
                // The weekly branch passes the Application's baseContext; this branch casts to
                // ValvaTorApplication and passes its applicationContext.
                val context = getApplication<ValvaTorApplication>().applicationContext
                // The daily PDF is selected by the tapped shift's date together with
                // firebaseShopId.
                val dailyEntireShiftPdf = getDailyEntireShiftPdfUseCase.execute(context, firebaseShopId, committedUIAction.committedShift.date)
                if (dailyEntireShiftPdf.hasPdf) {
                    _dialogState.emit(DialogState.ShowDailyEntirePdf(dailyEntireShiftPdf))
                } else {
                    _dialogState.emit(DialogState.Nothing)
                    _snackBarState.tryEmit(SnackBarState.ShowGetEntirePdfError)
                }
            }
            // Nothing means no dialog is shown.
            ClickCloseDialog -> {
                _dialogState.tryEmit(DialogState.Nothing)
            }
            is ClickFloatingButton -> {
                // The action's term is handed to the date jump dialog unchanged.
                _dialogState.tryEmit(DialogState.ShowDateJumpDialog(committedUIAction.term))
            }
            is JumpDate -> {
                // Reads the latest state snapshot. While the state is Loading or Empty the jump is
                // ignored and the dialog is left as it is.
                when (val viewState = state.value) {
                    is ViewState.DisplayCommittedShift -> {
                        // Example: if shiftDateList holds three dates and the requested date
                        // matches the second, index is 1 and ScrollToDate(1) is emitted. With no
                        // match, indexOfFirst returns -1.
                        val index = viewState.committedShiftList.shiftDateList.indexOfFirst { date ->
                            committedUIAction.date.equal(date.date)
                        }
                        if (index == -1) {
                            _snackBarState.tryEmit(SnackBarState.ShowNotFoundDate)
                        } else {
                            _viewEvent.tryEmit(ViewEvent.ScrollToDate(index))
                        }
                        // The jump dialog closes whether or not the date was found.
                        _dialogState.tryEmit(DialogState.Nothing)
                    }
                    ViewState.Empty -> Unit
                    ViewState.Loading -> Unit
                }
            }
            is ShowMemo -> {
                // The date and memo are forwarded unchanged to the memo dialog.
                _dialogState.tryEmit(DialogState.ShowMemoDialog(committedUIAction.date, committedUIAction.memo))
            }
        }
    }

    /**
     * The index is a position in committedShiftList.shiftDateList, as computed in the JumpDate
     * branch.
     */
    sealed interface ViewEvent : Parcelable {
        @Parcelize
        data class ScrollToDate(val index: Int) : ViewEvent
    }

    /**
     * Each snackbar kind is a singleton object, so two emissions of the same kind are equal.
     */
    sealed interface SnackBarState : Parcelable {
        @Parcelize
        object ShowNotFoundDate : SnackBarState
        @Parcelize
        object ShowGetEntirePdfError : SnackBarState
        @Parcelize
        object ShowGetEntireShiftDayOfWeekError : SnackBarState
    }

    /**
     * Unlike the other sealed types here, DialogState is not Parcelable. The PDF states carry the
     * use-case results directly.
     */
    sealed interface DialogState {
        object Nothing : DialogState
        object ProgressDialog : DialogState
        data class ShowDailyEntirePdf(
            val dailyEntireShiftPdf: DailyEntireShiftPdf,
        ) : DialogState
        data class ShowWeeklyEntirePdf(
            val weeklyEntireShiftPdf: WeeklyEntireShiftPdf,
        ) : DialogState
        data class ShowDateJumpDialog(val term: Term) : DialogState
        data class ShowMemoDialog(val date: Date, val memo: Memo) : DialogState
    }

    /**
     * Loading appears only as the stateIn initial value; Empty and DisplayCommittedShift come from
     * the combine.
     */
    sealed interface ViewState : Parcelable {
        @Parcelize
        object Loading : ViewState

        /**
         * entireShiftTableTermList is EntireShift.Invalid when the shop setting is undefined or
         * disables confirmation from the app.
         */
        @Parcelize
        data class DisplayCommittedShift(
            val shop: Shop,
            val committedShiftList: CommittedShiftList,
            val entireShiftTableTermList: EntireShift,
        ) : ViewState

        @Parcelize
        object Empty : ViewState
    }
}
