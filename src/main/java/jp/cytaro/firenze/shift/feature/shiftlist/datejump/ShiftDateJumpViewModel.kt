/*
 * Backs a screen that picks a date to jump to in the shift list. One shared shift-list flow feeds
 * two views of it: the dates still open for request input, as display strings, and the request
 * term. The checked button id, kept in SavedStateHandle, picks a DateJumpType. That type drives
 * the two visibilities and decides where getSelectedDate takes its date from. The selected date
 * text is parsed back into a LocalDate by a mediator that observes itself forever, so it stays
 * current even with no outside observer.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.datejump

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import jp.cytaro.firenze.R
import jp.cytaro.firenze.shift.model.Date
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.ShiftRequestRequirement
import jp.cytaro.firenze.shift.model.Term
import jp.cytaro.firenze.shift.usecase.GetShiftListUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import org.threeten.bp.Clock
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class ShiftDateJumpViewModel(
    handle: SavedStateHandle,
    application: Application,
    firebaseShopId: FirebaseShopId,
    getShiftListUseCase: GetShiftListUseCase,
    private val clock: Clock
) :
    AndroidViewModel(application) {

    /**
     * Eager sharing starts collecting when the view model is created, and both derived flows reuse
     * that single upstream collection.
     */
    private val shiftList =
        getShiftListUseCase.execute(firebaseShopId).shareIn(viewModelScope, SharingStarted.Eagerly)

    /**
     * Each emission posts its first entry as the selected text, replacing any value restored from
     * saved state. The list is never empty, so index 0 always exists.
     */
    val requestAcceptDateList: LiveData<List<String>> =
        shiftList.map { it.requestNoInputCalender }
            .map { it.map { it.date } }
            .map { dateList ->
                if (dateList.isNotEmpty()) {
                    // With the pattern uuuu/M/d, 5 March 2020 becomes 2020/3/5, with no zero
                    // padding.
                    dateList.map { date -> DATE_FORMATTER.format((date.value)) }
                } else {
                    // This placeholder also becomes the selected text. It fails to parse, so
                    // selectedRequestAcceptDate keeps its previous value.
                    listOf(
                        application
                            .resources
                            .getString(R.string.shift_date_jump_no_request_accept_date)
                    )
                }
            }
            .onEach { selectedRequestAcceptDateText.postValue(it[0]) }
            .asLiveData()

    /**
     * Emits null when no request requirement is defined, and otherwise the start and end dates as
     * a Term.
     */
    val shiftTerm: Flow<Term?> = shiftList.map {
        when (val requirement = it.shiftRequestRequirement) {
            is ShiftRequestRequirement.Define -> requirement.run {
                Term(
                    Date(startDate),
                    Date(endDate)
                )
            }
            ShiftRequestRequirement.NotDefine -> null
        }
    }

    companion object {
        private const val KEY_DATE_JUMP_TYPE_CHECKED_RES_ID = "KEY_DATE_JUMP_TYPE_CHECKED_RES_ID"
        private const val KEY_SELECTED_REQUEST_ACCEPT_DATE_TEXT =
            "KEY_SELECTED_REQUEST_ACCEPT_DATE_TEXT"
        private const val KEY_REQUEST_ACCEPT_DATE_LIST = "KEY_REQUEST_ACCEPT_DATE_LIST"
        internal val DATE_FORMATTER = DateTimeFormatter.ofPattern("uuuu/M/d")
    }

    val dateJumpTypeCheckedResID =
        handle.getLiveData(KEY_DATE_JUMP_TYPE_CHECKED_RES_ID, R.id.mbToday)

    private val dateJumpType: LiveData<DateJumpType> = dateJumpTypeCheckedResID.map {
        // first throws if the saved button id matches no DateJumpType.
        DateJumpType.values().first { type ->
            type.resID == it
        }
    }

    val selectedRequestAcceptDateText =
        handle.getLiveData<String>(KEY_SELECTED_REQUEST_ACCEPT_DATE_TEXT)

    private val selectedRequestAcceptDate = MediatorLiveData<LocalDate>().apply {
        addSource(selectedRequestAcceptDateText) {
            // Text that fails to parse is ignored, and an equal date is not set again, so
            // observers only see real changes.
            runCatching {
                LocalDate.parse(it, DATE_FORMATTER)
            }.onSuccess { date ->
                if (date != value) {
                    value = date
                }
            }
        }
        // オブザーバーがいないとソースが監視されずvalueが更新されないため、常に監視しておく
        observeForever {}
    }

    val shiftDateListVisibility = dateJumpType.map {
        when (it) {
            DateJumpType.UNSUBMITTED_DAYS -> View.VISIBLE
            else -> View.GONE
        }
    }
    val anyDatePickerVisibility = dateJumpType.map {
        when (it) {
            DateJumpType.ANY_DAY -> View.VISIBLE
            else -> View.GONE
        }
    }

    /**
     * The picker function runs only for ANY_DAY. Any other case, including dateJumpType having no
     * value yet, yields null.
     */
    fun getSelectedDate(getFromDatePickerFunction: () -> LocalDate): LocalDate? = when (dateJumpType.value) {
        DateJumpType.TODAY -> LocalDate.now(clock)
        DateJumpType.UNSUBMITTED_DAYS -> selectedRequestAcceptDate.value
        DateJumpType.ANY_DAY -> getFromDatePickerFunction.invoke()
        else -> null
    }
}
