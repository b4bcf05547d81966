/*
 * Backs the shift confirmation screen by loading the shift list to show the dates that can be
 * requested, exposing the persisted comment, saving each comment the user types, and submitting
 * the request with the latest comment. Typed comments go into inputCommentFlow, pass through
 * inputComment, which stores them, and feed the character-count label. A counter kept in
 * SavedStateHandle drives the progress indicator's visibility.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.confirm

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import jp.cytaro.firenze.R
import jp.cytaro.firenze.shift.feature.shiftlist.common.displayDate
import jp.cytaro.firenze.shift.model.Comment
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.ShiftRequestRequirement
import jp.cytaro.firenze.shift.usecase.GetShiftListUseCase
import jp.cytaro.firenze.shift.usecase.GetSubmitRequestCommentUseCase
import jp.cytaro.firenze.shift.usecase.StoreSubmitRequestCommentUseCase
import jp.cytaro.firenze.shift.usecase.SubmitShiftRequestUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Every flow here starts with SharingStarted.Eagerly in viewModelScope, so loading and saving
 * begin when the model is built and stop when it is cleared.
 */
class ShiftConfirmViewModel(
    savedStateHandle: SavedStateHandle,
    application: Application,
    val firebaseShopId: FirebaseShopId,
    val userFullName: String,
    private val shiftRequestRequirement: ShiftRequestRequirement.Define,
    private val getShiftListUseCase: GetShiftListUseCase,
    private val submitShiftRequestUseCase: SubmitShiftRequestUseCase,
    private val storeSubmitRequestCommentUseCase: StoreSubmitRequestCommentUseCase,
    private val getSubmitRequestCommentUseCase: GetSubmitRequestCommentUseCase,
) : AndroidViewModel(application) {

    /**
     * The counter lives in SavedStateHandle, so it survives process recreation. It defaults to 0
     * when no value has been saved.
     */
    val progressRequestCounter = savedStateHandle.getLiveData(KEY_PROGRESS_REQUEST_COUNTER, 0)
    /**
     * A count of 2 or 1 shows the indicator, and 0 hides it. distinctUntilChanged drops the repeat
     * VISIBLE when the count falls from 2 to 1.
     */
    val progressVisibility: LiveData<Int> = progressRequestCounter.map {
        if ((it) > 0) View.VISIBLE else View.GONE
    }.distinctUntilChanged()

    // 受理リクエスト (シフト一覧データから生成)
    val submitAvailableRequestListText: StateFlow<String> = getShiftListUseCase.execute(firebaseShopId).onEach {
        // Logs each emission of the shift list. The list is then joined one date per line, and an
        // upstream error yields "" instead of failing the state flow.
        Timber.d("Test why call 3 times: $this")
    }.map { shiftList ->
        shiftList.submitAvailableRequestList.joinToString("\n") { date ->
            date.displayDate(getApplication())
        }
    }.catch { emit("") }.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    // コメント (入力)
    val inputCommentFlow = MutableSharedFlow<Comment>(replay = 1)
    /**
     * Only emitted comments reach onEach, so the initial Comment.empty() is never stored. Each
     * emitted comment starts its own IO coroutine, so collection is not blocked while saving.
     */
    val inputComment = inputCommentFlow.asSharedFlow()
        .onEach { comment ->
            viewModelScope.launch(Dispatchers.IO) {
                storeSubmitRequestCommentUseCase.execute(shiftRequestRequirement, comment)
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, Comment.empty())

    // コメント 永続化されたデータ
    // Shared without an initial value: the screen echoes what it collects into the input, which is
    // stored, so an empty placeholder would overwrite the stored draft before it is read.
    val commentFlow = getSubmitRequestCommentUseCase.execute(shiftRequestRequirement.shiftRequestRequirementID, firebaseShopId)
        .shareIn(viewModelScope, SharingStarted.Eagerly, replay = 1)

    // コメント入力時の文字数 UI 表記用
    val commentLength = inputComment.map {
        // A 12-character comment formats the label with 12. The initial value formats with 0,
        // which matches the empty starting comment.
        application.getString(R.string.shift_confirm_comment_length, it.value.length)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, application.getString(R.string.shift_confirm_comment_length, 0))

    fun onClickConfirmSubmit(view: View): Flow<SubmitShiftRequestUseCase.Result> {
        // Reads inputComment.value at call time, so the submission carries the latest typed
        // comment. The caller must collect the returned flow to get the result.
        return submitShiftRequestUseCase.execute(firebaseShopId, inputComment.value)
    }

    companion object {
        private const val KEY_IS_EXECUTING_ON_CLICK_CONFIRM_SUBMIT = "KEY_IS_EXECUTING_ON_CLICK_CONFIRM_SUBMIT"
        private const val KEY_PROGRESS_REQUEST_COUNTER = "KEY_PROGRESS_REQUEST_COUNTER"
    }
}
