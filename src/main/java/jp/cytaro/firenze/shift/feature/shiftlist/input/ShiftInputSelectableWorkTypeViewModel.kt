/*
 * Turns the shift input screen's choices into one ShiftRequest and checks it. Two checked-id
 * LiveData choose rest or work and, for work, time or pattern. Hour and minute pickers, a holiday
 * label loaded from company settings, and a chosen shift pattern all feed one combine in init,
 * which emits the matching request into inputShiftRequest. shiftInputValidation and
 * inputShiftRequestState both read that shared flow, so they get nothing until every combined
 * source has produced a value. Property order matters: the display lists must be built before the
 * start and end pickers are seeded from them.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.input

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import jp.cytaro.firenze.R
import jp.cytaro.firenze.entities.ExtendedDuration
import jp.cytaro.firenze.entities.ExtendedLocalTime
import jp.cytaro.firenze.entities.TimeUnitType
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftInputErrorType
import jp.cytaro.firenze.shift.feature.shiftlist.common.ShiftResourceProvider
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.ShiftPattern
import jp.cytaro.firenze.shift.model.ShiftPatternList
import jp.cytaro.firenze.shift.model.ShiftRequest
import jp.cytaro.firenze.shift.model.WorkingHours
import jp.cytaro.firenze.shift.usecase.GetCompanySettingsUseCase
import jp.cytaro.firenze.shift.usecase.GetShiftPatternListUseCase
import jp.cytaro.firenze.util.ExtendedLocalTimeLiveData
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * shiftRequest is the request being edited and seeds both the holiday label and the pickers.
 * shiftDuration bounds the hour picker and is the range that Time requests are checked against.
 * timeUnitType supplies the minute steps.
 */
class ShiftInputSelectableWorkTypeViewModel(
    handle: SavedStateHandle,
    application: Application,
    val provider: ShiftResourceProvider,
    val shiftRequest: ShiftRequest,
    private val shiftDuration: ExtendedDuration,
    private val timeUnitType: TimeUnitType,
    private val firebaseShopId: FirebaseShopId,
    private val getShiftPatternListUseCase: GetShiftPatternListUseCase,
    private val getCompanySettingsUseCase: GetCompanySettingsUseCase
) : AndroidViewModel(application), ShiftInputViewModel {

    companion object {
        private const val KEY_WORK_REQUEST_CHECKED_RES_ID = "KEY_CHECKED_RES_ID"
        private const val KEY_HOLIDAY_TYPE = "KEY_HOLIDAY_TYPE"
        private const val KEY_START_HOUR = "KEY_START_HOUR"
        private const val KEY_START_MINUTE = "KEY_START_MINUTE"
        private const val KEY_END_HOUR = "KEY_END_HOUR"
        private const val KEY_END_MINUTE = "KEY_END_MINUTE"

        private val KEY_SOURCE_UNFIXED_SHIFT_MODEL_LIST = "KEY_SOURCE_UNFIXED_SHIFT_MODEL_LIST"
    }

    /**
     * Holds the id of the checked rest/work toggle. The init combine acts only on
     * R.id.mbRestRequest or R.id.mbWorkRequest, so the initial R.id.tgGroup yields no request
     * until another id is set.
     */
    var shiftTypeGroup = MutableLiveData(R.id.tgGroup)
    /**
     * Holds the id of the checked work-input radio. The combine acts only on radio_input_time or
     * radio_input_shift_pattern, so the initial R.id.radioGroup yields no work request.
     */
    var workTypeGroup = MutableLiveData(R.id.radioGroup)
    /**
     * Label of the chosen holiday kind, loaded only when it gains an active observer.
     */
    val holidayTypeText = object : MutableLiveData<String>() {
        override fun onActive() {
            // Once a label exists, whether from settings or set by the view, later activations
            // keep it instead of reloading.
            if (value != null) {
                return
            }

            viewModelScope.launch {
                var job: Deferred<Unit>? = null

                // Each distinct settings value recomputes the label. The previous async job is
                // cancelled first, so an unfinished older computation cannot write its text after
                // a newer one.
                getCompanySettingsUseCase.execute().distinctUntilChanged().collect { companySettings ->

                    job?.cancel()

                    job = async(Dispatchers.Main) {
                        // Work, empty and desired-holiday requests show the desired-holiday label.
                        // Paid and public show their own label only when the company allows them
                        // from the app; for example, PaidHoliday with enablePaidHolidayFromApp
                        // false shows the desired-holiday label.
                        val text = when (shiftRequest) {
                            ShiftRequest.Empty, is ShiftRequest.Pattern, is ShiftRequest.Time, ShiftRequest.DesiredHoliday -> {
                                application.resources.getString(HolidayType.DESIRED_HOLIDAY.resID)
                            }
                            ShiftRequest.PaidHoliday -> {
                                if (companySettings.enablePaidHolidayFromApp) {
                                    application.resources.getString(HolidayType.PAID_HOLIDAY.resID)
                                } else {
                                    application.resources.getString(HolidayType.DESIRED_HOLIDAY.resID)
                                }
                            }
                            ShiftRequest.PublicHoliday -> {
                                if (companySettings.enablePublicHolidayFromApp) {
                                    application.resources.getString(HolidayType.PUBLIC_HOLIDAY.resID)
                                } else {
                                    application.resources.getString(HolidayType.DESIRED_HOLIDAY.resID)
                                }
                            }
                        }

                        value = text
                    }
                }
            }
        }
    }

    /**
     * Maps the label back to a request by comparing it against the same resource strings. Any text
     * that matches none of them falls back to DesiredHoliday.
     */
    private val holidayType: LiveData<ShiftRequest> = holidayTypeText.map {
        when (it) {
            application.resources.getString(HolidayType.DESIRED_HOLIDAY.resID) -> {
                ShiftRequest.DesiredHoliday
            }
            application.resources.getString(HolidayType.PUBLIC_HOLIDAY.resID) -> {
                ShiftRequest.PublicHoliday
            }
            application.resources.getString(HolidayType.PAID_HOLIDAY.resID) -> {
                ShiftRequest.PaidHoliday
            }
            else -> {
                ShiftRequest.DesiredHoliday
            }
        }
    }

    /**
     * Options for the holiday picker: desired always comes first, then paid and public when each
     * is enabled in company settings.
     */
    val holidayTypeValues = getCompanySettingsUseCase.execute().map { companySettings ->
        val holidayTypeList = arrayListOf(HolidayType.DESIRED_HOLIDAY)
        if (companySettings.enablePaidHolidayFromApp) holidayTypeList.add(HolidayType.PAID_HOLIDAY)
        if (companySettings.enablePublicHolidayFromApp) holidayTypeList.add(HolidayType.PUBLIC_HOLIDAY)
        // When both extras are enabled, the three entries are appended again, giving six: desired,
        // paid, public, desired, paid, public.
        if (holidayTypeList.size > 2) {
            holidayTypeList.addAll(holidayTypeList)
        }

        holidayTypeList.map {
            application.resources.getString(it.resID)
        }.toList()
    }.asLiveData()

    /**
     * Hour labels span start.hour through end.hour inclusive and are zero-padded, so a 9–22
     * duration gives "09" to "22". These lists are declared before startHour because
     * createInitialHour reads them during construction.
     */
    private val hourDisplayValues = getHourValues().map { "%02d".format(it) }
    private val minuteDisplayValues = getMinuteValues().map { "%02d".format(it) }

    /**
     * When editing a Time request, the picker starts at its saved start time; otherwise it starts
     * at the beginning of shiftDuration.
     */
    val startHour = if (shiftRequest is ShiftRequest.Time) {
        MutableLiveData(createInitialHour(shiftRequest.workingHours.startWorkTime))
    } else {
        MutableLiveData(createInitialHour(shiftDuration.start))
    }

    val startMinute = if (shiftRequest is ShiftRequest.Time) {
        MutableLiveData(createInitialMinute(shiftRequest.workingHours.startWorkTime))
    } else {
        MutableLiveData(createInitialMinute(shiftDuration.start))
    }

    /**
     * Re-derived from the hour and minute pickers; repeated equal times are dropped, so
     * selectedTime does not emit duplicates.
     */
    val startWorkTime = ExtendedLocalTimeLiveData(startHour, startMinute).distinctUntilChanged()

    private fun getHourValues(): List<Int> = shiftDuration.start.hour.rangeTo(shiftDuration.end.hour).toList()

    private fun getMinuteValues(): List<Int> = timeUnitType.timeUnitList

    fun getHourDisplayValues() = hourDisplayValues

    fun getMinuteDisplayValues() = minuteDisplayValues

    val endHour = if (shiftRequest is ShiftRequest.Time) {
        MutableLiveData(createInitialHour(shiftRequest.workingHours.endWorkTime))
    } else {
        MutableLiveData(createInitialHour(shiftDuration.end))
    }

    val endMinute = if (shiftRequest is ShiftRequest.Time) {
        MutableLiveData(createInitialMinute(shiftRequest.workingHours.endWorkTime))
    } else {
        MutableLiveData(createInitialMinute(shiftDuration.end))
    }

    val endWorkTime = ExtendedLocalTimeLiveData(endHour, endMinute).distinctUntilChanged()

    /**
     * Picks the label for a time's hour, falling back to the entry at fallbackIndexOffset, or to
     * the first entry if that offset is out of range. At least one hour value is needed, which
     * means start.hour must not be after end.hour.
     */
    private fun createInitialHour(extendedLocalTime: ExtendedLocalTime?, fallbackIndexOffset: Int = 0): String {
        val initialHour = try {
            hourDisplayValues[fallbackIndexOffset]
        } catch (throwable: Throwable) {
            hourDisplayValues[0]
        }
        // A null time returns the fallback directly through the elvis return.
        return (extendedLocalTime ?: return initialHour).let {
            try {
                // indexOf returns -1 for an hour outside the range, so the lookup throws and the
                // fallback is used. With hours 9..22, hour 10 gives "10" and hour 8 gives "09".
                hourDisplayValues[getHourValues().indexOf(it.hour)]
            } catch (throwable: Throwable) {
                initialHour
            }
        }
    }

    /**
     * Same lookup for minutes, but the fallback is read without a guard, so timeUnitList needs at
     * least one entry. With steps 0, 15, 30 and 45, minute 20 is not found and becomes "00".
     */
    private fun createInitialMinute(extendedLocalTime: ExtendedLocalTime?): String {
        val initialMinute = minuteDisplayValues[0]
        return (extendedLocalTime ?: return initialMinute).let {
            try {
                minuteDisplayValues[getMinuteValues().indexOf(it.minute)]
            } catch (throwable: Throwable) {
                initialMinute
            }
        }
    }

    /**
     * Started eagerly, so the pattern list begins loading at construction; collectors see an empty
     * list until the first result arrives.
     */
    val shiftPatternList: StateFlow<ShiftPatternList> = getShiftPatternListUseCase.execute(firebaseShopId).stateIn(viewModelScope, SharingStarted.Eagerly, ShiftPatternList(emptyList()))

    /**
     * replay = 1 keeps the latest choice, so the combine in init can always read a pattern value.
     */
    private val selectedShiftPattern = MutableSharedFlow<SelectedShiftPattern>(replay = 1)

    /**
     * Seeds NotSelected so that combine, which waits for every source, can run before the user
     * picks a pattern. The cache check avoids overwriting a pattern that was already chosen.
     */
    init {
        viewModelScope.launch(Dispatchers.Main) {
            if (selectedShiftPattern.replayCache.isEmpty()) {
                selectedShiftPattern.emit(SelectedShiftPattern.NotSelected)
            }
        }
    }

    /**
     * The new selection reaches the init combine and becomes a Pattern request only while the
     * pattern radio is checked.
     */
    fun setShiftPattern(shiftPattern: ShiftPattern) = viewModelScope.launch {
        if (Timber.treeCount() > 0) Timber.d("selected: setShiftPattern")
        selectedShiftPattern.emit(SelectedShiftPattern.Selected(shiftPattern))
    }

    /**
     * Pairs the latest start and end times; the !! assume that neither time LiveData emits null.
     */
    private val selectedTime = combine(startWorkTime.asFlow(), endWorkTime.asFlow()) { start, end ->
        WorkingHours(start!!, end!!)
    }

    // エラーの判定をするための状態変数
    // NOTE: 同じ値(shiftRequestがHoliday系など)がemitされるとStateFlowではflowが流れないので取扱注意
    private val inputShiftRequest = MutableSharedFlow<ShiftRequest>(replay = 1)
    /**
     * Starts with the constructor's request, then mirrors each emission of inputShiftRequest. Here
     * equal consecutive values are merged, unlike in the shared flow.
     */
    val inputShiftRequestState: StateFlow<ShiftRequest> = inputShiftRequest.stateIn(viewModelScope, SharingStarted.Eagerly, shiftRequest)

    init {
        viewModelScope.launch(Dispatchers.Main) {

            // combine emits only after all five sources have a value, so no request appears until
            // company settings have produced a holiday label and both times exist. The lambda
            // emits into inputShiftRequest as a side effect and returns Unit; collect() keeps it
            // running for the ViewModel's lifetime.
            combine(
                shiftTypeGroup.asFlow().onEach { if(Timber.treeCount() > 0) Timber.d("Flow:shiftTypeGroup") },
                workTypeGroup.asFlow().onEach { if(Timber.treeCount() > 0) Timber.d("Flow:workTypeGroup") },
                selectedTime.onEach { if(Timber.treeCount() > 0) Timber.d("Flow:selectedTime") },
                holidayType.asFlow().onEach { if(Timber.treeCount() > 0) Timber.d("Flow:holidayType") },
                selectedShiftPattern.asSharedFlow().onEach { if(Timber.treeCount() > 0) Timber.d("Flow:selectedShiftPattern") }
            ) { shiftTypeGroup, workTypeGroup, selectedTimePair, holidayType, selectedPattern ->

                when (shiftTypeGroup) {
                    // Rest is chosen, so the holiday kind derived from the label becomes the
                    // request.
                    R.id.mbRestRequest -> {
                        if (Timber.treeCount() > 0) Timber.d("input shift request : $holidayType")
                        inputShiftRequest.emit(holidayType)
                    }
                    R.id.mbWorkRequest -> {
                        when (workTypeGroup) {
                            // The current start/end pair becomes a Time request, which is checked
                            // later against shiftDuration.
                            R.id.radio_input_time -> {
                                if (Timber.treeCount() > 0) Timber.d("selected: radio_input_time")
                                val changedShiftRequest = ShiftRequest.Time(selectedTimePair)
                                inputShiftRequest.emit(changedShiftRequest)
                            }
                            // If no pattern has been picked yet, the request is Empty, which
                            // validation reports as NotSelectedError.
                            R.id.radio_input_shift_pattern -> {
                                if (Timber.treeCount() > 0) Timber.d("selected: radio_input_shift_pattern")
                                when (selectedPattern) {
                                    is SelectedShiftPattern.NotSelected -> {
                                        if (Timber.treeCount() > 0) Timber.d("selected: SelectedShiftPattern.NotSelected")
                                        inputShiftRequest.emit(ShiftRequest.Empty)
                                    }
                                    is SelectedShiftPattern.Selected -> {
                                        if (Timber.treeCount() > 0) Timber.d("selected: SelectedShiftPattern.Selected")
                                        val changedShiftRequest = ShiftRequest.Pattern(selectedPattern.shiftPattern)
                                        inputShiftRequest.emit(changedShiftRequest)
                                    }
                                }
                            }
                            else -> {

                            }
                        }
                    }
                }
                return@combine
            }.collect()
        }
    }

    /**
     * A cold flow: each collector subscribes to inputShiftRequest on its own, first receives the
     * replayed latest value, then one result per emission. Holiday and pattern requests always
     * pass; only Time requests are checked against the allowed range.
     */
    override val shiftInputValidation: Flow<ShiftInputValidationResult> = flow {
        inputShiftRequest.collect { shiftRequest ->
            emit(
                when (shiftRequest) {

                    is ShiftRequest.DesiredHoliday,
                    is ShiftRequest.PaidHoliday,
                    is ShiftRequest.PublicHoliday -> {
                        ShiftInputValidationResult.Success(shiftRequest)
                    }
                    is ShiftRequest.Empty -> {
                        ShiftInputValidationResult.NotSelectedError
                    }
                    is ShiftRequest.Pattern -> {
                        ShiftInputValidationResult.Success(shiftRequest)
                    }
                    is ShiftRequest.Time -> {
                        // state compares the times with shiftDuration. Each error state maps to
                        // its own ShiftInputErrorType and carries shiftDuration with it.
                        val state = shiftRequest.state(shiftDuration)
                        when (state) {
                            ShiftRequest.Time.State.NORMAL -> ShiftInputValidationResult.Success(shiftRequest)
                            ShiftRequest.Time.State.ERROR_NOT_IN_SHIFT_DURATION -> ShiftInputValidationResult.Error(ShiftInputErrorType.ET_NOT_IN_SHIFT_DURATION, shiftDuration)
                            ShiftRequest.Time.State.ERROR_SAME_START_AND_END -> ShiftInputValidationResult.Error(ShiftInputErrorType.ET_START_EQ_END, shiftDuration)
                            ShiftRequest.Time.State.ERROR_LATE_START_FROM_END -> ShiftInputValidationResult.Error(ShiftInputErrorType.ET_START_GT_END, shiftDuration)
                        }
                    }
                }
            )
        }
    }

    /**
     * Separates "no pattern yet" from a chosen pattern, because the selection flow needs a value
     * before any pattern is picked.
     */
    sealed class SelectedShiftPattern {
        object NotSelected : SelectedShiftPattern()
        data class Selected(val shiftPattern: ShiftPattern) : SelectedShiftPattern()
    }
}
