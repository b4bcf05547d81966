/*
 * Turns UI actions from the inputs flow into either one-off navigation events or list reloads, and
 * exposes a paged list of help recruitments limited to the shops selected in the shop filter.
 * handleUiAction sends clicks to navigationFlow and update requests to updateFlow, which drives
 * viewState. viewState switches to the shop filter flow and then to a paging query, so each newer
 * trigger cancels the older query. Construction also enables all shops in the filter and starts a
 * one-time check of whether the filter should be shown.
 */
package jp.cytaro.firenze.shift.feature.help.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import jp.cytaro.firenze.shift.feature.help.list.action.ClickFilter
import jp.cytaro.firenze.shift.feature.help.list.action.ClickItem
import jp.cytaro.firenze.shift.feature.help.list.action.HelpRecruitmentListUIAction
import jp.cytaro.firenze.shift.feature.help.list.action.HelpRecruitmentNavigationAction
import jp.cytaro.firenze.shift.feature.help.list.action.NavigateFilter
import jp.cytaro.firenze.shift.feature.help.list.action.NavigateHelpRecruitmentDetail
import jp.cytaro.firenze.shift.feature.help.list.action.UpdateList
import jp.cytaro.firenze.shift.feature.vacancy.filter.ShopFilterUseCase
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.FirebaseShopIds
import jp.cytaro.firenze.shift.model.HelpRecruitment
import jp.cytaro.firenze.shift.usecase.help.GetHelpRecruitmentListUseCase
import jp.cytaro.firenze.shift.usecase.help.ShouldShowShopFilterUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate

/**
 * The opt-in covers flatMapLatest, which viewState uses twice.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class HelpRecruitmentListViewModel(
    application: Application,
    getHelpRecruitmentListUseCase: GetHelpRecruitmentListUseCase,
    shouldShowShopFilterUseCase: ShouldShowShopFilterUseCase,
    shopFilterUseCase: ShopFilterUseCase,
    val firebaseShopId: FirebaseShopId,
    val inputs: HelpRecruitmentListInputs = HelpRecruitmentListInputsImpl()
) : AndroidViewModel(application) {
    init {
        viewModelScope.launch {
            // This runs in its own coroutine, so construction does not wait for the suspending
            // call.
            shopFilterUseCase.enableAllShopAtOnce()
        }

        // Collection lasts as long as viewModelScope, so actions stop being handled once the
        // ViewModel is cleared.
        inputs.inputs
            .onEach(::handleUiAction)
            .launchIn(viewModelScope)
    }

    /**
     * With no collector, emissions are dropped. With a slow collector, up to 10 pending events are
     * buffered before tryEmit returns false.
     */
    private val _navigationFlow = MutableSharedFlow<HelpRecruitmentNavigationAction>(extraBufferCapacity = 10)
    val navigationFlow: SharedFlow<HelpRecruitmentNavigationAction> = _navigationFlow

    /**
     * Each Unit restarts viewState. The query uses only the selected filters: for example, shop A
     * (selected) and shop B (not) give FirebaseShopIds holding only A's documentId. It queries
     * from today, starting at 0 with 20 items, and the result is cached in viewModelScope.
     */
    private val updateFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 10)

    // Reloads the list on start, on each update request and whenever the shop filter changes
    val viewState: Flow<PagingData<HelpRecruitment>> = updateFlow
        .asSharedFlow()
        .onStart { emit(Unit) }
        .flatMapLatest { shopFilterUseCase.getAllShopFlow() }
        .flatMapLatest { shopFilters ->
            getHelpRecruitmentListUseCase.execute(
                FirebaseShopIds(
                    shopFilters
                        .filter { shopFilter -> shopFilter.selected }
                        .map { shopFilter -> FirebaseShopId(shopFilter.shop.documentId) }
                ),
                LocalDate.now(),
                0,
                20
            )
        }
        .cachedIn(viewModelScope)

    /**
     * Runs the use case once on the IO dispatcher. Eagerly starts it at construction, and the
     * initial true keeps the filter visible until the answer arrives.
     */
    val shouldShowShopFilter: StateFlow<Boolean> = flow {
        val shouldShow: Boolean = shouldShowShopFilterUseCase.execute()
        emit(shouldShow)
    }
        .flowOn(Dispatchers.IO)
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = true
        )

    private fun handleUiAction(action: HelpRecruitmentListUIAction) {
        when (action) {
            // The boolean from tryEmit is ignored, so an event that does not fit in the buffer is
            // lost.
            ClickFilter -> _navigationFlow.tryEmit(NavigateFilter)
            is ClickItem -> _navigationFlow.tryEmit(NavigateHelpRecruitmentDetail(action.helpRecruitment))
            UpdateList -> updateFlow.tryEmit(Unit)
        }
    }
}
