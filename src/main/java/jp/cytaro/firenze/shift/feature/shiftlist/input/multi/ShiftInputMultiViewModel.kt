/*
 * Exposes a shop's details, the current term and its shift list to the shift-input screen, and
 * registers one unsubmitted request for several dates at once. The term starts at the
 * requirement's own term, and each term value triggers a reload of the shift list. Registration
 * reads one shift list so that the already submitted entries are passed along.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.input.multi

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import jp.cytaro.firenze.entities.Shop
import jp.cytaro.firenze.entities.Term
import jp.cytaro.firenze.shift.model.Date
import jp.cytaro.firenze.shift.model.FirebaseShopId
import jp.cytaro.firenze.shift.model.ShiftDate
import jp.cytaro.firenze.shift.model.ShiftList
import jp.cytaro.firenze.shift.model.ShiftRequest
import jp.cytaro.firenze.shift.model.ShiftRequestRequirement
import jp.cytaro.firenze.shift.model.SubmittedShiftList
import jp.cytaro.firenze.shift.model.UnSubmittedShiftList
import jp.cytaro.firenze.shift.usecase.GetShiftListUseCase
import jp.cytaro.firenze.shift.usecase.GetShopDetailUseCase
import jp.cytaro.firenze.shift.usecase.RegisterUnSubmittedShiftUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber

class ShiftInputMultiViewModel(
    handle: SavedStateHandle,
    application: Application,
    private val firebaseShopId: FirebaseShopId,
    private val getShiftListUseCase: GetShiftListUseCase,
    private val getShopDetailUseCase: GetShopDetailUseCase,
    private val registerUnSubmittedShiftUseCase: RegisterUnSubmittedShiftUseCase,
    val requestRequireDay: ShiftDate.RequestRequireDay,
    val shiftRequestRequirement: ShiftRequestRequirement.Define,
) : AndroidViewModel(application) {

    private val _term: MutableSharedFlow<Term> = MutableSharedFlow()
    /**
     * Eager sharing means a value is available before anything collects it; only emissions into
     * _term change it.
     */
    val term: StateFlow<Term> = _term.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = shiftRequestRequirement.shiftTerm,
    )

    val shop: Flow<Shop> = getShopDetailUseCase.execute(firebaseShopId)

    // Reloads the shift list whenever the term changes
    val shiftList: Flow<ShiftList> = term.flatMapConcat {
        // The term value is not passed to the use case. flatMapConcat collects each inner flow to
        // completion before it handles the next term. Because this flow is not shared, every
        // collector starts its own call.
        getShiftListUseCase.execute(firebaseShopId)
            .onEach {
                // The message is only built when a tree is planted, so no formatting happens
                // otherwise.
                if (Timber.treeCount() > 0)
                    Timber.d("Test why call 3 times: $this")
            }
    }

    suspend fun onClickRegisterUnSubmittedShiftRequest(
        shiftRequest: ShiftRequest,
        dateList: List<Date>
    ): Boolean {

        // Each date becomes one unsubmitted day carrying the same request and requestRequireDay's
        // shop id. firstOrNull takes one shift list, and a flow that ends empty falls back to an
        // empty submitted list.
        registerUnSubmittedShiftUseCase.execute(
            shiftRequestRequirement,
            UnSubmittedShiftList(dateList.map { date ->
                ShiftDate.RequestRequireDay.UnSubmitted(
                    firebaseShopId = requestRequireDay.firebaseShopId,
                    date = date,
                    shiftRequest = shiftRequest
                )
            }),
            shiftList.firstOrNull()?.submittedShiftList ?: SubmittedShiftList.empty()
        )

        // Reached only after execute returns; a thrown exception propagates instead.
        return true
    }
}
