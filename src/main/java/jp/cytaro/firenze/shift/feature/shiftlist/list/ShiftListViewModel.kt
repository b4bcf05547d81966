/*
 * Builds the state of the shift list screen and sends one-off UI events. Each emission on
 * `trigger` starts a new flow that combines the shift list with the shop detail and maps them to a
 * `ShiftViewState`. The state comes from the requirement status and whether the user has already
 * submitted. `uiState` stays `ShiftViewState.Empty` until `updateShiftList` is called, because
 * nothing else emits on `trigger`. Dialog requests go out through `event`, while the year and user
 * name are exposed as `LiveData`.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.list

import android.app.Application

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import jp.cytaro.firenze.entities.ShiftRequestRequirementStatus
import jp.cytaro.firenze.entities.Shop
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.ShiftDate
import jp.cytaro.firenze.shift.model.ShiftRequestRequirement
import jp.cytaro.firenze.shift.usecase.DeleteLocalShiftUseCase
import jp.cytaro.firenze.shift.usecase.GetShiftListUseCase
import jp.cytaro.firenze.shift.usecase.GetShopDetailUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import org.threeten.bp.LocalDate

class ShiftListViewModel(
    handle: SavedStateHandle,
    application: Application,
    private val firebaseShopId: FirebaseShopId,
    private val getShiftListUseCase: GetShiftListUseCase,
    private val getShopDetailUseCase: GetShopDetailUseCase,
    private val deleteLocalShiftUseCase: DeleteLocalShiftUseCase
) :
    AndroidViewModel(application) {

    /**
     * This has no replay and no buffer, so an event emitted while nothing is collecting is
     * dropped, and `emit` suspends until every current collector has received it.
     */
    val event = MutableSharedFlow<ViewEvent>()

    /**
     * This calls `execute` once, when the view model is built; `createUiStateFlow` calls it again
     * for its own combined flow.
     */
    val shop: Flow<Shop> = getShopDetailUseCase.execute(firebaseShopId)

    // emitするたびにUI状態のFlowを作り直す
    private val trigger = MutableSharedFlow<Unit>()
    /**
     * `flatMapLatest` cancels the inner flow of the previous trigger, so only the latest rebuild
     * feeds `uiState`. `Eagerly` starts collecting in `viewModelScope` at construction, so later
     * triggers have a subscriber even when no screen is observing.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val uiState: StateFlow<ShiftViewState> = trigger.flatMapLatest {
        // `catch` sits on the inner flow, so an error ends only the current rebuild with `Empty`
        // while the outer collection of `trigger` survives. The next `updateShiftList` can
        // therefore rebuild the state.
        createUiStateFlow().catch { emit(ShiftViewState.Empty) }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = ShiftViewState.Empty
    )

    /**
     * This is public and mutable, but `updateCurrentYear` is the setter that skips the extreme
     * years.
     */
    val currentYear = MutableLiveData<Int>()

    private val _userFullName = MutableLiveData<String>()
    val userFullName: LiveData<String> = _userFullName

    /**
     * Modelの対してスキの更新を依頼する
     */
    fun updateShiftList() {
        // A coroutine is needed because `emit` suspends.
        viewModelScope.launch() {
            trigger.emit(Unit)
        }
    }

    /**
     * DataFlowのZip
     */
    @VisibleForTesting
    internal fun createUiStateFlow(): Flow<ShiftViewState> {
        // `combine` emits nothing until both sources have emitted once. After that, a change on
        // either side re-emits using the latest value of the other.
        return combine(
            getShiftListUseCase.execute(firebaseShopId),
            getShopDetailUseCase.execute(firebaseShopId)
        ) { shiftList, shop -> shiftList to shop }
            .map { (shiftList, shop) ->
                when (val shiftRequestRequirement = shiftList.shiftRequestRequirement) {
                    is ShiftRequestRequirement.NotDefine -> {
                        ShiftViewState.NextShiftRequestWaiting(shop, shiftList)
                    }
                    is ShiftRequestRequirement.Define -> {
                        // For example, `Define` with `ACCEPTING` and `hasAlreadySubmitted` false
                        // gives `ShiftUnSubmitted`. With `hasAlreadySubmitted` true it gives
                        // `ShiftSubmitted`.
                        when (shiftRequestRequirement.status) {
                            ShiftRequestRequirementStatus.ACCEPTING -> {
                                if (shiftList.hasAlreadySubmitted) {
                                    // シフト受付期間中で提出済み
                                    ShiftViewState.ShiftSubmitted(
                                        shop = shop,
                                        shiftList = shiftList,
                                        shiftRequestRequirement = shiftRequestRequirement
                                    )
                                } else {
                                    // シフト受付期間中で未提出 → シフト受付中(未提出)
                                    ShiftViewState.ShiftUnSubmitted(
                                        shop = shop,
                                        shiftList = shiftList,
                                        shiftRequestRequirement = shiftRequestRequirement
                                    )
                                }
                            }

                            // Both unsubmitted branches produce the same `ShiftUnSubmitted` type,
                            // so telling open from closed acceptance requires reading
                            // `shiftRequestRequirement.status`.
                            ShiftRequestRequirementStatus.EXPIRED_PREFERRED_DEADLINE -> {
                                if (shiftList.hasAlreadySubmitted) {
                                    // 受付終了後（提出済み） → シフト確定待ち
                                    ShiftViewState.WaitingShiftCommitted(
                                        shop = shop,
                                        shiftList = shiftList,
                                        shiftRequestRequirement = shiftRequestRequirement
                                    )
                                } else {
                                    // 受付終了（未提出）
                                    ShiftViewState.ShiftUnSubmitted(
                                        shop = shop,
                                        shiftList = shiftList,
                                        shiftRequestRequirement = shiftRequestRequirement
                                    )
                                }
                            }

                            // This state is also produced by `NotDefine`, and either case triggers
                            // the local delete below.
                            ShiftRequestRequirementStatus.EXPIRED_DEADLINE -> {
                                // 募集期間終了 → 次回シフト募集待ち
                                ShiftViewState.NextShiftRequestWaiting(
                                    shop = shop,
                                    shiftList = shiftList
                                )
                            }

                            ShiftRequestRequirementStatus.UNDEFINED -> {
                                // An UNDEFINED status throws inside the flow. uiState catches it
                                // and falls back to ShiftViewState.Empty.
                                throw IllegalStateException("getShopIDToShiftFunctionState failed.")
                            }
                        }
                    }
                }
            }.distinctUntilChanged()
            .onEach { uiState ->
                if (uiState is ShiftViewState.NextShiftRequestWaiting) {
                    // This runs only for states that differ from the previous one, because of
                    // `distinctUntilChanged`, so an unchanged waiting state does not delete again.
                    // It runs before the state is passed on to `uiState`.
                    deleteLocalShiftUseCase.execute(firebaseShopId)
                }
            }
    }

    fun updateCurrentYear(year: Int) {
        // Years equal to `LocalDate.MAX` or `LocalDate.MIN` are ignored; any other year, such as
        // 2024, is posted.
        if (year == LocalDate.MAX.year || year == LocalDate.MIN.year) {
            return
        }
        // `postValue` may be called from any thread. When several posts arrive before the main
        // thread runs, only the last value is delivered.
        currentYear.postValue(year)
    }

    fun updateUserFullName(userFullName: String) {
        // This follows the same `postValue` rule: rapid successive posts collapse to the latest
        // name.
        _userFullName.postValue(userFullName)
    }

    fun onClickDateJumpDialogButton() {
        // The emit runs on the main dispatcher. If no collector is subscribed to `event`, the
        // dialog request is lost.
        viewModelScope.launch(Dispatchers.Main) {
            event.emit(ViewEvent.ShowDateJumpDialog)
        }
    }

    /**
     * Only `RequestRequireDay` dates produce an event. The `when` has no `else`, so `Committed`,
     * `Empty` and any other `ShiftDate` subtype emit nothing.
     */
    fun onClickInputShiftDialogButton(
        shiftDate: ShiftDate,
        shiftRequestRequirement: ShiftRequestRequirement.Define
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            when {
                shiftDate is ShiftDate.Committed ||
                        shiftDate is ShiftDate.Empty -> {
                    // Do Nothing
                }

                // The type check smart-casts `shiftDate` to `RequestRequireDay`, which both event
                // constructors require.
                shiftDate is ShiftDate.RequestRequireDay -> {
                    // `useShiftPattern` alone chooses between the two dialog events, and both
                    // carry the same date and requirement.
                    if (shiftRequestRequirement.useShiftPattern) {
                        event.emit(
                            ViewEvent.ShowInputShiftDialogWithShiftPattern(
                                shiftDate,
                                shiftRequestRequirement
                            )
                        )
                    } else {
                        event.emit(
                            ViewEvent.ShowInputShiftDialog(
                                shiftDate,
                                shiftRequestRequirement
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * These are the events sent through `event`. Only the date-jump event carries no data; both
     * input events carry a requestable date and a defined requirement.
     */
    sealed class ViewEvent {
        object ShowDateJumpDialog : ViewEvent()
        data class ShowInputShiftDialog(
            val shiftDate: ShiftDate.RequestRequireDay,
            val shiftRequestRequirement: ShiftRequestRequirement.Define
        ) : ViewEvent()

        data class ShowInputShiftDialogWithShiftPattern(
            val shiftDate: ShiftDate.RequestRequireDay,
            val shiftRequestRequirement: ShiftRequestRequirement.Define
        ) : ViewEvent()
    }
}
