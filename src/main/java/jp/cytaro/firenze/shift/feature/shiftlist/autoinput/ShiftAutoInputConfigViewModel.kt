/*
 * Builds the auto-input configuration screen's state by combining the shop's auto-input week flow
 * with its shop setting flow. The result is a StateFlow that starts collecting as soon as the view
 * model is created. Each combined emission records the week and marks any later emission as an
 * update. Opening the dialog reads the current state, takes one snapshot of the pattern list and
 * sends a one-off event. Deletion is passed straight to its use case.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.autoinput

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.ShiftDayOfWeek
import jp.cytaro.firenze.shift.model.ShiftPatternList
import jp.cytaro.firenze.shift.model.ShiftWeek
import jp.cytaro.firenze.shift.model.ShopShiftSetting
import jp.cytaro.firenze.shift.usecase.DeleteAutoInputSettingUseCase
import jp.cytaro.firenze.shift.usecase.GetAutoInputConfigUseCase
import jp.cytaro.firenze.shift.usecase.GetShiftPatternListUseCase
import jp.cytaro.firenze.shift.usecase.GetShopSettingUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber

class ShiftAutoInputConfigViewModel(
    @Suppress("unused") handle: SavedStateHandle,
    private val getAutoInputConfigUseCase: GetAutoInputConfigUseCase,
    private val deleteAutoInputSettingUseCase: DeleteAutoInputSettingUseCase,
    private val getShopSettingUseCase: GetShopSettingUseCase,
    private val getShiftPatternListUseCase: GetShiftPatternListUseCase,
    private val firebaseShopId: FirebaseShopId
) : ViewModel() {

    /**
     * Holds the last week received. It stays null until the first combined pair arrives, which is
     * how the next onEach tells the first emission from later ones.
     */
    private var shiftWeek: ShiftWeek? = null
    var isUpdateConfig = false

    val uiState: StateFlow<UiState> = combine(
        getAutoInputConfigUseCase.execute(firebaseShopId),
        getShopSettingUseCase.execute(firebaseShopId)
    ) { week, setting -> week to setting }
        .onEach {
            // Any emission after the first one means the config has been updated
            if (shiftWeek != null) {
                // Because combine emits when either source changes, a change to the shop setting
                // alone also sets this flag.
                isUpdateConfig = true
            }
            shiftWeek = it.first
        }
        .map { (week, setting) -> UiState.DisplayConfig(week, setting) }
        .onEach { Timber.d("displayConfig = $it") }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = UiState.Initial
        )

    /**
     * This flow has no replay or buffer, so if nothing is collecting when emit runs, the event is
     * dropped rather than queued.
     */
    private val _event = MutableSharedFlow<ViewEvent>()
    val event: SharedFlow<ViewEvent> = _event.asSharedFlow()

    fun openInputDialog(model: ShiftDayOfWeek) = viewModelScope.launch(Dispatchers.Default) {
        when (val state = uiState.value) {
            // Until both sources have emitted once, a tap opens nothing.
            UiState.Initial -> return@launch
            is UiState.DisplayConfig -> {
                // Only the first pattern list is taken. If the flow completes without a value, an
                // empty list is sent instead.
                val shiftPatternList = getShiftPatternListUseCase.execute(firebaseShopId).firstOrNull()
                _event.emit(
                    ViewEvent.OpenInputDialog(
                        shiftDayOfWeek = model,
                        shopShiftSetting = state.shopShiftSetting,
                        shiftPatternList = shiftPatternList ?: ShiftPatternList(emptyList())
                    )
                )
            }
        }
    }

    fun requestDelete(model: ShiftDayOfWeek) = viewModelScope.launch(Dispatchers.Default) {
        // This runs fire-and-forget on Dispatchers.Default, and the returned Job is the only
        // handle to it.
        deleteAutoInputSettingUseCase.execute(model)
    }

    sealed class UiState {
        /**
         * This is the state shown until both flows have emitted, because stateIn needs an initial
         * value.
         */
        object Initial : UiState()
        data class DisplayConfig(
            val shiftWeek: ShiftWeek,
            val shopShiftSetting: ShopShiftSetting
        ) : UiState()
    }

    sealed class ViewEvent {
        data class OpenInputDialog(
            val shiftDayOfWeek: ShiftDayOfWeek,
            val shopShiftSetting: ShopShiftSetting,
            val shiftPatternList: ShiftPatternList
        ) : ViewEvent()
    }
}
