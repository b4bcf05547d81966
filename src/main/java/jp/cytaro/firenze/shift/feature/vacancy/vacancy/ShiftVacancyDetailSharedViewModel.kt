/*
 * Backs a vacancy detail screen: it loads one vacancy recruitment by id, lets the user post a
 * message on it or submit an entry, and exposes the results as LiveData. Each action runs on the
 * IO dispatcher through the use case, shows progress while it runs, posts a one-shot success or
 * failure event, and then reloads the detail. Every load and action goes through
 * refreshViewStatus, which sets progress and button enablement and, when a detail is present,
 * derives which buttons and the message editor are visible from its entry status and deadline.
 * Call setVacancyRecruimentId first, because both actions work on the detail it loads.
 */
package jp.cytaro.firenze.shift.feature.vacancy.vacancy

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import jp.cytaro.firenze.openapi.shift.models.VacancyRecruitment
import jp.cytaro.firenze.openapi.shift.models.VacancyRecruitmentEntry
import jp.cytaro.firenze.util.Event
import jp.cytaro.firenze.util.MutableLiveDataEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.threeten.bp.OffsetDateTime

class ShiftVacancyDetailSharedViewModel(
    handle: SavedStateHandle,
    application: Application,
    private val useCase: ShiftVacancyDetailUseCase
) : AndroidViewModel(application) {

    private val _statusChanged = MutableLiveDataEvent<Boolean>()
    val statusChanged = _statusChanged as LiveData<Event<Boolean>>

    private val _sendMessageFailed = MutableLiveDataEvent<Boolean>()
    val sendMessageFailed = _sendMessageFailed as LiveData<Event<Boolean>>

    private val _sendMessageSuccess = MutableLiveDataEvent<Boolean>()
    val sendMessageSuccess = _sendMessageSuccess as LiveData<Event<Boolean>>

    private val _entryFailed = MutableLiveDataEvent<Boolean>()
    val entryFailed = _entryFailed as LiveData<Event<Boolean>>

    private val _entrySuccess = MutableLiveDataEvent<Boolean>()
    val entrySuccess = _entrySuccess as LiveData<Event<Boolean>>

    private val _isProgressVisible = MutableLiveData(false)
    val isProgressVisible = _isProgressVisible as LiveData<Boolean>

    /**
     * Posted as true only when getDetail returns null for the current id.
     */
    private val _isNotFound = MutableLiveDataEvent<Boolean>(false)
    val isNotFound = _isNotFound as LiveData<Event<Boolean>>

    private val _isSendButtonVisible = MutableLiveData(true)
    val isSendButtonVisible = _isSendButtonVisible as LiveData<Boolean>

    private val _isSendButtonEnable = MutableLiveData(true)
    val isSendButtonEnable = _isSendButtonEnable as LiveData<Boolean>

    private val _isEntryButtonVisible = MutableLiveData(false)
    val isEntryButtonVisible = _isEntryButtonVisible as LiveData<Boolean>

    private val _isEntryButtonEnable = MutableLiveData(false)
    val isEntryButtonEnable = _isEntryButtonEnable as LiveData<Boolean>

    private val _isMessageEditVisible = MutableLiveData(true)
    val isMessageEditVisible = _isMessageEditVisible as LiveData<Boolean>

    private val _vacancyRecruitment = MutableLiveData<VacancyRecruitment?>()
    val vacancyRecruitment = _vacancyRecruitment as LiveData<VacancyRecruitment?>

    /**
     * Starts at 0 until setVacancyRecruimentId is called; every refresh, including those after
     * sending a message or entering, reloads this id.
     */
    private var vacancyRecruitmentId = 0L

    val sendMessageText = MutableLiveData("")

    /**
     * Clears the input and the old detail before loading, so the refresh's first status pass sees
     * no detail and changes only progress and enablement.
     */
    fun setVacancyRecruimentId(vacancyRecruimentId: Long) {
        sendMessageText.value = ""
        _vacancyRecruitment.value = null
        this.vacancyRecruitmentId = vacancyRecruimentId
        refreshDetailData()
    }

    fun sendMessage() {
        val text = sendMessageText.value
        // Null or empty text launches nothing.
        if (text?.isNotEmpty() == true) {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // Shows progress and disables both buttons while the comment request is
                    // running.
                    refreshViewStatus(true, _vacancyRecruitment.value)
                    val result = useCase.comment(_vacancyRecruitment.value, text)
                    if (result) {
                        sendMessageText.postValue("")
                        _sendMessageSuccess.postRawValue(true)
                    } else {
                        _sendMessageFailed.postRawValue(true)
                    }
                    // Reloads the detail in a separate coroutine, so the progress indicator stays
                    // on until that load finishes.
                    refreshDetailData()
                }
            }
        }
    }

    fun entry() {
        val text = sendMessageText.value
        // Unlike sendMessage, empty text is accepted here; only null text is rejected.
        if (text != null) {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    refreshViewStatus(true, _vacancyRecruitment.value)
                    val result = useCase.entry(_vacancyRecruitment.value!!.id, text)
                    if (result) {
                        sendMessageText.postValue("")
                        _entrySuccess.postRawValue(true)
                        // Only a successful entry reports a status change, because it adds an
                        // entry to the vacancy.
                        _statusChanged.postRawValue(true)
                    } else {
                        _entryFailed.postRawValue(true)
                    }
                    refreshDetailData()
                }
            }
        }
    }

    private fun refreshDetailData() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                refreshViewStatus(true, _vacancyRecruitment.value)
                // If nothing is found, the previous detail is kept, and after
                // setVacancyRecruimentId that is null.
                val d = useCase.getDetail(vacancyRecruitmentId);
                if(d != null){
                    _vacancyRecruitment.postValue(d)
                }else{
                    _isNotFound.postRawValue(true)
                }
                // Passes the fresh result instead of reading the LiveData back, because postValue
                // is applied on the main thread later and the value read here could still be the
                // old one.
                refreshViewStatus(false, d)

            }
        }
    }

    private fun refreshViewStatus(
        progress: Boolean,
        detail: VacancyRecruitment?
    ) {

        // Enablement is always the inverse of progress, so both buttons are disabled during any
        // request.
        _isProgressVisible.postValue(progress)
        _isSendButtonEnable.postValue(!progress)
        _isEntryButtonEnable.postValue(!progress)
        // With no detail, only progress and enablement change and the visibility flags keep their
        // last values.
        if (detail?.entry != null) {

            // 既にエントリ済み
            when (detail.entry!!.entryStatus) {
                // 承認待ち・反映中はメッセージのやり取りができる
                VacancyRecruitmentEntry.EntryStatus.approval,
                VacancyRecruitmentEntry.EntryStatus.reflection -> {
                    _isSendButtonVisible.postValue(true)
                    _isEntryButtonVisible.postValue(false)
                    _isMessageEditVisible.postValue(true)
                }
                // それ以外の状態ではメッセージの読み取りのみ
                else -> {
                    _isSendButtonVisible.postValue(false)
                    _isEntryButtonVisible.postValue(false)
                    _isMessageEditVisible.postValue(false)
                }

            }
        } else if (detail != null) {
            // 締切を過ぎた募集にはエントリできない
            if (detail.deadline < OffsetDateTime.now()) {
                _isSendButtonVisible.postValue(false)
                _isEntryButtonVisible.postValue(false)
                _isMessageEditVisible.postValue(false)
            } else {
                _isSendButtonVisible.postValue(false)
                _isEntryButtonVisible.postValue(true)
                _isMessageEditVisible.postValue(true)
            }
        }
    }
}
