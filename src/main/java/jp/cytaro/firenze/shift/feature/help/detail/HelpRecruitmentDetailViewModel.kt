/*
 * Drives a help recruitment detail screen: UI actions from inputs are handled one at a time, and
 * their results are published as state flows for the view, the progress spinner, the dialog and
 * the archive flag, plus a navigation flow. The detail comes from the use case's continuous flow
 * keyed by helpRecruitmentId. Refreshes requested later are pushed through
 * _updateHelpRecruitmentDetailFlow and merged into the same viewState. Dialog, progress and
 * archive states are buffered MutableSharedFlows turned into eagerly started StateFlows, so
 * collectors see only the latest value and an equal repeated value is not delivered again. Actions
 * that need the loaded detail read viewState.value and do nothing unless it is ShowDetail.
 */
package jp.cytaro.firenze.shift.feature.help.detail

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import jp.cytaro.firenze.common.UserTalkRoomUseCase
import jp.cytaro.firenze.shift.feature.help.detail.action.Errors
import jp.cytaro.firenze.shift.feature.help.detail.action.HelpRecruitmentDetailNavigationAction
import jp.cytaro.firenze.shift.feature.help.detail.action.HelpRecruitmentDetailUIAction
import jp.cytaro.firenze.shift.feature.help.detail.action.HelpRecruitmentDetailUIAction.*
import jp.cytaro.firenze.shift.model.HelpRecruitmentDetail
import jp.cytaro.firenze.shift.model.HelpRecruitmentId
import jp.cytaro.firenze.shift.usecase.help.ArchiveTalkRoomUseCase
import jp.cytaro.firenze.shift.usecase.help.CreateTalkRoomUseCase
import jp.cytaro.firenze.shift.usecase.help.EntryHelpRecruitmentUseCase
import jp.cytaro.firenze.shift.usecase.help.GetHelpRecruitmentDetailUseCase
import jp.cytaro.firenze.shift.usecase.help.GetHelpRecruitmentDetailUseCase.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.parcelize.Parcelize

class HelpRecruitmentDetailViewModel(
    application: Application,
    private val getHelpRecruitmentDetailUseCase: GetHelpRecruitmentDetailUseCase,
    internal val createTalkRoomUseCase: CreateTalkRoomUseCase,
    internal val archiveTalkRoomUseCase: ArchiveTalkRoomUseCase,
    private val userTalkRoomUseCase: UserTalkRoomUseCase,
    internal val entryHelpRecruitmentUseCase: EntryHelpRecruitmentUseCase,
    internal val helpRecruitmentId: HelpRecruitmentId,
    val inputs: HelpRecruitmentDetailInputs = HelpRecruitmentDetailInputsImpl(),
) : AndroidViewModel(application) {
    /**
     * Loading is only the initial value of viewState. ShowDetail can come from either source.
     * ErrorScreen comes only from a Failure of the continuous flow, because a failed refresh
     * raises a dialog and leaves the view as it was.
     */
    sealed interface ViewState : Parcelable {
        @Parcelize
        object Loading : ViewState

        @Parcelize
        data class ShowDetail(
            val helpRecruitmentDetail: HelpRecruitmentDetail,
        ) : ViewState

        @Parcelize
        object ErrorScreen : ViewState
    }

    sealed interface ProgressState {
        object HideProgress : ProgressState

        object ShowProgress : ProgressState
    }

    sealed interface DialogState : Parcelable {
        @Parcelize
        object NotShown : DialogState

        @Parcelize
        data class ShowErrorMessage(
            val message: String?,
        ) : DialogState

        /**
         * Unlike its siblings this is not a data class, so equality is by identity and every new
         * ShowPdf instance counts as a change for dialogState.
         */
        @Parcelize
        class ShowPdf(
            val byteArray: ByteArray,
        ) : DialogState

        @Parcelize
        data class ShowImage(
            val url: String,
        ) : DialogState

        @Parcelize
        object ShowConfirmArchiveTalkRoom : DialogState

        @Parcelize
        object ShowCompleteArchiveTalkRoom : DialogState

        @Parcelize
        data class ShowWorkDetail(
            val helpRecruitmentDetail: HelpRecruitmentDetail,
        ) : DialogState

        @Parcelize
        data class ShowFeedbackFromShop(
            val helpRecruitmentDetail: HelpRecruitmentDetail,
        ) : DialogState
    }

    /**
     * onEach suspends on handleUiAction, so actions are processed strictly in arrival order, and a
     * long one such as archiving delays every action queued behind it.
     */
    init {
        inputs.inputs
            .onEach { handleUiAction(it) }
            .launchIn(viewModelScope)
    }

    // 画面遷移を通知
    internal val _navigationFlow =
        MutableSharedFlow<HelpRecruitmentDetailNavigationAction>(
            extraBufferCapacity = 10,
        )
    val navigationFlow: SharedFlow<HelpRecruitmentDetailNavigationAction> = _navigationFlow

    internal val _updateHelpRecruitmentDetailFlow =
        MutableSharedFlow<HelpRecruitmentDetail>(
            extraBufferCapacity = 10,
        )

    // 仕事詳細の更新フロー
    private val getHelpRecruitmentDetailFlow =
        getHelpRecruitmentDetailUseCase
            .execute(helpRecruitmentId)
            .map {
                // Each emission is mapped on its own, so a Failure arriving after a Success
                // switches the whole screen to ErrorScreen.
                when (it) {
                    is Result.Success -> ViewState.ShowDetail(it.helpRecruitmentDetail)
                    is Result.Failure -> ViewState.ErrorScreen
                }
            }

    // リクエストに応じた仕事詳細の更新フロー
    private val updateHelpRecruitmentDetailFlow =
        _updateHelpRecruitmentDetailFlow
            .asSharedFlow()
            .map {
                ViewState.ShowDetail(it)
            }

    /**
     * Eagerly starts collecting at construction, and the latest emission from either source wins.
     * For example, Success(A) gives ShowDetail(A), a refresh B then gives ShowDetail(B), and a
     * later Success(C) gives ShowDetail(C).
     */
    val viewState =
        merge(getHelpRecruitmentDetailFlow, updateHelpRecruitmentDetailFlow).stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            ViewState.Loading,
        )

    // トークルームがアーカイブ済みか
    internal val _isArchivedTalkRoom = MutableSharedFlow<Boolean>(extraBufferCapacity = 10)
    /**
     * Starts false and then holds the last Boolean emitted to _isArchivedTalkRoom.
     */
    val isArchivedTalkRoom = _isArchivedTalkRoom.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    internal val _dialogState = MutableSharedFlow<DialogState>(extraBufferCapacity = 10)
    val dialogState =
        _dialogState.asSharedFlow().stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            DialogState.NotShown,
        )

    /**
     * Not Parcelable, unlike the other state types, and it starts hidden.
     */
    internal val _progressState = MutableSharedFlow<ProgressState>(extraBufferCapacity = 10)
    val progressState =
        _progressState.asSharedFlow().stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            ProgressState.HideProgress,
        )

    /**
     * Every action runs on the IO dispatcher, so emissions and use case calls here happen off the
     * main thread; the state flows below hand the results to collectors. The screen's Click*
     * actions go on to handleUiActionLambda.
     */
    private suspend fun handleUiAction(uiAction: HelpRecruitmentDetailUIAction) =
        withContext(Dispatchers.IO) {
            when (uiAction) {
                is UpdateHelpRecruitmentDetail -> updateHelpRecruitmentDetail(uiAction.showProgress)
                UpdateHelpRecruitmentDetailDone -> updateHelpRecruitmentDetailDone()
                ConfirmArchiveTalkRoom -> confirmArchiveTalkRoom()
                ConfirmArchiveTalkRoomDone -> confirmArchiveTalkRoomDone()
                CompleteArchiveTalkRoomDone -> completeArchiveTalkRoomDone()
                ErrorMessageDone -> errorMessageDone()
                ShowPdf -> Unit
                ShowPdfDone -> showPdfDone()
                is ShowImageDone -> showImageDone(uiAction.url)
                TalkRoomDone -> talkRoomDone()
                ErrorScreenDone -> errorScreenDone()
                is ShowErrorMessage -> showErrorMessage(uiAction.error)
                is ShowWorkDetail -> showWorkDetail(uiAction.helpRecruitmentDetail)
                is ShowWorkDetailDone -> showWorkDetailDone(uiAction.joinAction)
                ArchiveTalkRoom -> archiveTalkRoom()
                ShowFeedbackFromShop -> showFeedbackFromShop()
                ShowFeedbackFromShopDone -> showFeedbackFromShopDone()
                else -> handleUiActionLambda(this@HelpRecruitmentDetailViewModel, uiAction)
            }
        }

    private suspend fun updateHelpRecruitmentDetail(showProgress: Boolean) {
        if (showProgress) {
            _progressState.emit(ProgressState.ShowProgress)
        }

        // executeOnce is awaited here, and its result is then branched with onSuccess and
        // onFailure.
        val responseFlow =
            withContext(Dispatchers.Default) {
                getHelpRecruitmentDetailUseCase
                    .executeOnce(helpRecruitmentId)
            }

        responseFlow.onSuccess {
            // A success goes to the refresh flow and reaches viewState as ShowDetail. The eager
            // collector keeps the 10-slot buffer from filling under normal load, so tryEmit does
            // not drop the value.
            _updateHelpRecruitmentDetailFlow.tryEmit(it)
        }.onFailure {
            // A failure leaves viewState untouched and shows the throwable's message, which may be
            // null.
            _dialogState.tryEmit(DialogState.ShowErrorMessage(it.message))
        }

        // HideProgress is emitted even when showProgress was false. If the spinner is already
        // hidden, the state flow ignores the equal value.
        _progressState.emit(ProgressState.HideProgress)
    }

    private suspend fun updateHelpRecruitmentDetailDone() {
        _dialogState.emit(DialogState.NotShown)
    }

    private suspend fun confirmArchiveTalkRoom() {
        _dialogState.emit(DialogState.ShowConfirmArchiveTalkRoom)
    }

    private suspend fun confirmArchiveTalkRoomDone() {
        _dialogState.emit(DialogState.NotShown)
    }

    private suspend fun archiveTalkRoom() {
        // Acts only when the detail is shown and carries a talk room id; otherwise
        // nothing is emitted, not even progress.
        viewState.value.onShowDetail { helpRecruitmentDetail ->
            helpRecruitmentDetail.talkRoomId.value?.let {
                _progressState.emit(ProgressState.ShowProgress)

                // The archive call is keyed by the recruitment id, not by the talk room id checked
                // above. Each emitted result goes to HandleArchiveResult.
                archiveTalkRoomUseCase.execute(helpRecruitmentId = helpRecruitmentDetail.helpRecruitment.helpRecruitmentId).collect {
                    HandleArchiveResult(this@HelpRecruitmentDetailViewModel)(it)
                }
                // Progress is hidden only after the archive flow completes.
                _progressState.emit(ProgressState.HideProgress)
            }
        }
    }

    private suspend fun completeArchiveTalkRoomDone() {
        _dialogState.emit(DialogState.NotShown)
    }

    private suspend fun errorMessageDone() {
        // Whether the screen is still Loading or not, the dialog returns to NotShown.
        if (viewState.value == ViewState.Loading) {
            _dialogState.emit(DialogState.NotShown)
        } else {
            _dialogState.emit(DialogState.NotShown)
        }
    }

    private suspend fun showPdfDone() {
        _dialogState.emit(DialogState.NotShown)
    }

    private suspend fun showImageDone(url: String) {
        // A blank url such as "  " leaves the current dialog as it is.
        if (url.isNotBlank()) {
            _dialogState.emit(DialogState.ShowImage(url))
        }
    }

    private suspend fun talkRoomDone() {
        _dialogState.emit(DialogState.NotShown)
    }

    private suspend fun errorScreenDone() {
        _dialogState.emit(DialogState.NotShown)
    }

    private suspend fun showErrorMessage(error: Errors?) {
        // Any running spinner is hidden before the message appears. A null error yields
        // ShowErrorMessage(null).
        _progressState.emit(ProgressState.HideProgress)
        _dialogState.emit(DialogState.ShowErrorMessage(error?.message))
    }

    private suspend fun showWorkDetail(helpRecruitmentDetail: HelpRecruitmentDetail) {
        // Because this is a data class, showing an equal detail twice with no NotShown in between
        // reaches collectors only once.
        _dialogState.emit(DialogState.ShowWorkDetail(helpRecruitmentDetail))
    }

    private suspend fun showWorkDetailDone(joinAction: Boolean) {
        // The dialog closes first, whether or not the user chose to join.
        _dialogState.emit(DialogState.NotShown)
        if (joinAction) {
            // The entry runs only when a detail is on screen. Otherwise the action only dismisses
            // the dialog.
            viewState.value.onShowDetail { helpRecruitmentDetail ->
                _progressState.emit(ProgressState.ShowProgress)

                // Each entry result goes to a HandleUiActionEntryCollector built with an empty
                // downstream collector and this view model. Progress is hidden once the flow
                // completes.
                entryHelpRecruitmentUseCase.execute(helpRecruitmentId = helpRecruitmentDetail.helpRecruitment.helpRecruitmentId)
                    .collect(HandleUiActionEntryCollector(FlowCollector {}, this@HelpRecruitmentDetailViewModel))
                _progressState.emit(ProgressState.HideProgress)
            }
        }
    }

    private suspend fun showFeedbackFromShop() {
        // Uses the detail currently shown. While the screen is Loading or ErrorScreen, no dialog
        // opens.
        viewState.value.onShowDetail { helpRecruitmentDetail ->
            _dialogState.emit(DialogState.ShowFeedbackFromShop(helpRecruitmentDetail))
        }
    }

    private suspend fun showFeedbackFromShopDone() {
        _dialogState.emit(DialogState.NotShown)
    }

    internal suspend fun navigationToTalkRoom(talkRoomId: String) {
        // The two other arguments are passed as null. A null argument result means no navigation
        // happens.
        val talkRoomArgument = userTalkRoomUseCase.getTalkRoomArgument(talkRoomId, null, null)
        if (talkRoomArgument != null) {
            // navigationFlow has no replay, so a navigation emitted while nothing collects is
            // lost. Once 10 actions are buffered and unconsumed, tryEmit drops further ones.
            _navigationFlow.tryEmit(HelpRecruitmentDetailNavigationAction.NavigateToHelpTalkRoom(talkRoomArgument))
        }
    }
}

/**
 * Runs block with the detail on screen; Loading and ErrorScreen run nothing.
 */
internal inline fun HelpRecruitmentDetailViewModel.ViewState.onShowDetail(block: (HelpRecruitmentDetail) -> Unit) {
    // Being inline lets the block call suspend functions such as emit from inside the calling
    // suspend function, as the callers in this class do.
    if (this is HelpRecruitmentDetailViewModel.ViewState.ShowDetail) block(helpRecruitmentDetail)
}
