/*
 * Backs a shift input screen where the user either asks to work for a time range or asks for a
 * kind of holiday, and turns the current choice into a ShiftRequest with a validation result. Hour
 * and minute picker values live in the saved state handle as two-digit strings. Init seeds them
 * from the incoming request or from the shift duration, and they are merged into working hours.
 * The holiday label loads from company settings once something observes it, and is then mapped
 * back to a holiday request. A coroutine started in init combines the chosen button, the times and
 * the holiday type, and pushes each request into a replaying flow that feeds both the state and
 * the validation.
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
import jp.cytaro.firenze.shift.model.ShiftRequest
import jp.cytaro.firenze.shift.model.WorkingHours
import jp.cytaro.firenze.shift.usecase.GetCompanySettingsUseCase
import jp.cytaro.firenze.util.ExtendedLocalTimeLiveData
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber

class ShiftInputNotSelectableWorkTypeViewModel(
    handle: SavedStateHandle,
    application: Application,
    val provider: ShiftResourceProvider,
    val shiftRequest: ShiftRequest,
    private val shiftDuration: ExtendedDuration,
    private val timeUnitType: TimeUnitType,
    private val getCompanySettingsUseCase: GetCompanySettingsUseCase,
) : AndroidViewModel(application), ShiftInputViewModel {
    /**
     * Keys for the saved state handle; the four time keys back the hour and minute pickers below.
     */
    companion object {
        private const val KEY_WORK_REQUEST_CHECKED_RES_ID = "KEY_CHECKED_RES_ID"
        private const val KEY_START_HOUR = "KEY_START_HOUR"
        private const val KEY_START_MINUTE = "KEY_START_MINUTE"
        private const val KEY_END_HOUR = "KEY_END_HOUR"
        private const val KEY_END_MINUTE = "KEY_END_MINUTE"
        private const val KEY_HOLIDAY_TYPE = "KEY_HOLIDAY_TYPE"
        private const val KEY_SOURCE_UNFIXED_SHIFT_MODEL_LIST = "KEY_SOURCE_UNFIXED_SHIFT_MODEL_LIST"
    }

    /**
     * Holds the id of the checked button; the initial group id matches neither button branch in
     * init, so no request is produced until a button is chosen.
     */
    var shiftTypeGroup = MutableLiveData(R.id.tgGroup)
    /**
     * Label of the holiday type, loaded from company settings the first time it gains an observer
     * while its value is still null.
     */
    val holidayTypeText = object : MutableLiveData<String>() {
        override fun onActive() {
            if (value != null) return

            viewModelScope.launch {
                var job: Deferred<Unit>? = null
                getCompanySettingsUseCase.execute()
                    .distinctUntilChanged()
                    .collect {
                        // Only the label for the latest settings is applied
                        job?.cancel()
                        // Runs on Main so the value can be set directly; a job cancelled by newer
                        // settings doesn't write its label.
                        job = async(Dispatchers.Main) {
                            // Non-holiday requests and DesiredHoliday show the desired-holiday
                            // label; paid and public fall back to it when the settings don't
                            // enable them from the app.
                            value = when (shiftRequest) {
                                ShiftRequest.Empty,
                                is ShiftRequest.Pattern,
                                is ShiftRequest.Time,
                                ShiftRequest.DesiredHoliday -> application.getString(HolidayType.DESIRED_HOLIDAY.resID)
                                ShiftRequest.PaidHoliday -> {
                                    if (it.enablePaidHolidayFromApp) application.getString(HolidayType.PAID_HOLIDAY.resID)
                                    else application.getString(HolidayType.DESIRED_HOLIDAY.resID)
                                }
                                ShiftRequest.PublicHoliday -> {
                                    if (it.enablePublicHolidayFromApp) application.getString(HolidayType.PUBLIC_HOLIDAY.resID)
                                    else application.getString(HolidayType.DESIRED_HOLIDAY.resID)
                                }
                            }
                        }
                    }
            }
        }
    }
    /**
     * Maps the label back to a request by string comparison, e.g. the paid label gives PaidHoliday
     * and any other text gives DesiredHoliday. Observing this, as init does, activates
     * holidayTypeText and so starts the settings load.
     */
    private val holidayType: LiveData<ShiftRequest> = holidayTypeText.map {
        when (it) {
            application.getString(HolidayType.DESIRED_HOLIDAY.resID) -> ShiftRequest.DesiredHoliday
            application.getString(HolidayType.PUBLIC_HOLIDAY.resID) -> ShiftRequest.PublicHoliday
            application.getString(HolidayType.PAID_HOLIDAY.resID) -> ShiftRequest.PaidHoliday
            else -> ShiftRequest.DesiredHoliday
        }
    }
    /**
     * Choices for the holiday picker, always starting with the desired-holiday label; the size
     * exceeds two only when both flags are on.
     */
    val holidayTypeValues: LiveData<List<String>> = getCompanySettingsUseCase.execute().map {
        val newList = arrayListOf(HolidayType.DESIRED_HOLIDAY)
        if (it.enablePaidHolidayFromApp) newList.add(HolidayType.PAID_HOLIDAY)
        if (it.enablePublicHolidayFromApp) newList.add(HolidayType.PUBLIC_HOLIDAY)
        // With all three types available the entries are listed twice
        if (newList.size > 2) newList.addAll(newList)
        // Labels are made after the doubling, so with both flags on the picker gets six strings.
        newList.map { application.getString(it.resID) }.toList()
    }.asLiveData()
    /**
     * Inclusive range of the shift's hours, e.g. a 9:00–22:00 duration gives 9..22, fourteen
     * hours; the range is empty if the end hour is below the start hour.
     */
    private fun getHourValues() = (shiftDuration.start.hour..shiftDuration.end.hour).toList()
    private fun getMinuteValues() = timeUnitType.timeUnitList
    /**
     * Computed once at construction and zero-padded to match the stored strings, e.g. 9 becomes
     * "09".
     */
    val hourDisplayValues = getHourValues().map {
        String.format("%02d", it)
    }
    val minuteDisplayValues = getMinuteValues().map {
        String.format("%02d", it)
    }
    /**
     * Picks the display string for a time's hour, falling back to the entry at
     * fallbackIndexOffset, or the first entry, when the time is null or its hour isn't in range.
     */
    private fun createInitialHour(extendedLocalTime: ExtendedLocalTime?, fallbackIndexOffset: Int = 0): String {
        var initDisplayValue = try { hourDisplayValues[fallbackIndexOffset] } catch (e: Throwable) { hourDisplayValues[0] }
        if (extendedLocalTime == null) return initDisplayValue

        // indexOf returns -1 for an hour outside the range, so the lookup throws and the fallback
        // is kept; with 9..22, hour 13 gives "13" and hour 8 gives "09".
        initDisplayValue = try { hourDisplayValues[getHourValues().indexOf(extendedLocalTime.hour)] } catch (e: Throwable) { initDisplayValue }
        return initDisplayValue
    }
    /**
     * Same lookup for minutes against the time unit list; a minute not in the list, such as 20 if
     * the list held 0, 15, 30 and 45, gives the first entry.
     */
    private fun createInitialMinute(extendedLocalTime: ExtendedLocalTime?): String {
        if (extendedLocalTime == null) return minuteDisplayValues[0]

        val initDisplayValue = try { minuteDisplayValues[getMinuteValues().indexOf(extendedLocalTime.minute)] } catch (e: Throwable) { minuteDisplayValues[0] }
        return initDisplayValue
    }
    /**
     * The "00" default holds only until init's postValue calls land, which happens later on the
     * main thread.
     */
    val startHour = handle.getLiveData(KEY_START_HOUR, "00")
    val startMinute = handle.getLiveData(KEY_START_MINUTE, "00")
    /**
     * distinctUntilChanged stops a repost of the same hour and minute from rerunning the combine
     * in init.
     */
    val startWorkTime = ExtendedLocalTimeLiveData(startHour, startMinute).distinctUntilChanged()

    val endHour = handle.getLiveData(KEY_END_HOUR, "00")
    val endMinute = handle.getLiveData(KEY_END_MINUTE, "00")
    val endWorkTime = ExtendedLocalTimeLiveData(endHour, endMinute).distinctUntilChanged()

    /**
     * Emits only once both times have a value, and assumes neither is null.
     */
    private val selectedTime = startWorkTime.asFlow().combine(endWorkTime.asFlow()) { start, end ->
        WorkingHours(start!!, end!!)
    }
    /**
     * replay = 1 lets a collector that subscribes late, such as one of the validation flow, still
     * get the latest request.
     */
    private val inputShiftRequest = MutableSharedFlow<ShiftRequest>(replay = 1)
    /**
     * Starts eagerly and holds the constructor's request until the first choice is emitted.
     */
    val inputShiftRequestState = inputShiftRequest.stateIn(viewModelScope, SharingStarted.Eagerly, shiftRequest)
    /**
     * Only time requests are checked; each error carries the shift duration along with its error
     * type.
     */
    override val shiftInputValidation: Flow<ShiftInputValidationResult> = inputShiftRequest.map {
        when (it) {
            is ShiftRequest.DesiredHoliday, is ShiftRequest.Empty, is ShiftRequest.PaidHoliday, is ShiftRequest.Pattern, is ShiftRequest.PublicHoliday -> ShiftInputValidationResult.Success(it)
            is ShiftRequest.Time -> {
                // state checks the requested hours against shiftDuration; e.g. a start after the
                // end maps to ET_START_GT_END.
                when (it.state(shiftDuration)) {
                    ShiftRequest.Time.State.ERROR_LATE_START_FROM_END -> ShiftInputValidationResult.Error(ShiftInputErrorType.ET_START_GT_END, shiftDuration)
                    ShiftRequest.Time.State.ERROR_SAME_START_AND_END -> ShiftInputValidationResult.Error(ShiftInputErrorType.ET_START_EQ_END, shiftDuration)
                    ShiftRequest.Time.State.ERROR_NOT_IN_SHIFT_DURATION -> ShiftInputValidationResult.Error(ShiftInputErrorType.ET_NOT_IN_SHIFT_DURATION, shiftDuration)
                    ShiftRequest.Time.State.NORMAL -> ShiftInputValidationResult.Success(it)
                }
            }
        }
    }

    init {
        // A time request seeds the pickers from its own hours; any other request seeds them from
        // the start and end of the shift duration.
        if (shiftRequest is ShiftRequest.Time) {
            startHour.postValue(createInitialHour(shiftRequest.workingHours.startWorkTime))
            startMinute.postValue(createInitialMinute(shiftRequest.workingHours.startWorkTime))
            endHour.postValue(createInitialHour(shiftRequest.workingHours.endWorkTime))
            endMinute.postValue(createInitialMinute(shiftRequest.workingHours.endWorkTime))
        } else {
            startHour.postValue(createInitialHour(shiftDuration.start))
            startMinute.postValue(createInitialMinute(shiftDuration.start))
            endHour.postValue(createInitialHour(shiftDuration.end))
            endMinute.postValue(createInitialMinute(shiftDuration.end))
        }

        // combine waits until the button group, the selected time and the holiday type have each
        // given a value, then runs again on any change.
        viewModelScope.launch(Dispatchers.Main) {
            combine(shiftTypeGroup.asFlow(), selectedTime, holidayType.asFlow()) { group, time, holiday ->
                when (group) {
                    // Rest button: emits the holiday request derived from the label; logging runs
                    // only when a Timber tree is planted.
                    R.id.mbRestRequest -> {
                        if (Timber.treeCount() > 0) Timber.d("input shift request : $holiday")
                        inputShiftRequest.emit(holiday)
                    }
                    // Work button: wraps the chosen times in a time request, which the validation
                    // flow then checks.
                    R.id.mbWorkRequest -> {
                        val result = ShiftRequest.Time(time)
                        if (Timber.treeCount() > 0) Timber.d("input shift request : $result")
                        inputShiftRequest.emit(result)
                    }
                    else -> {}
                }
            }.collect()
        }
    }
}
