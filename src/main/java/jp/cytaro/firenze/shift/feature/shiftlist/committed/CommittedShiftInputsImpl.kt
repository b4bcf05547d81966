/*
 * Turns each click callback into a `CommittedUIAction` value and pushes it into one shared flow.
 * Collectors of `inputs` receive these values in emission order. Every callback follows the same
 * path: wrap the arguments in an action and call `tryEmit`, which does not suspend, so callbacks
 * can run from non-coroutine UI code.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.committed

import jp.cytaro.firenze.shift.feature.shiftlist.committed.action.ClickCloseDialog
import jp.cytaro.firenze.shift.feature.shiftlist.committed.action.ClickCommittedShiftCell
import jp.cytaro.firenze.shift.feature.shiftlist.committed.action.ClickEntireShiftTerm
import jp.cytaro.firenze.shift.feature.shiftlist.committed.action.ClickFloatingButton
import jp.cytaro.firenze.shift.feature.shiftlist.committed.action.CommittedUIAction
import jp.cytaro.firenze.shift.feature.shiftlist.committed.action.JumpDate
import jp.cytaro.firenze.shift.feature.shiftlist.committed.action.ShowMemo
import jp.cytaro.firenze.shift.model.Date
import jp.cytaro.firenze.shift.model.EntireShiftTableTerm
import jp.cytaro.firenze.shift.model.Memo
import jp.cytaro.firenze.shift.model.ShiftDate
import jp.cytaro.firenze.shift.model.Term
import kotlinx.coroutines.flow.MutableSharedFlow

class CommittedShiftInputsImpl : CommittedShiftInputs {
    /**
     * Replay is zero, so an action emitted with no collector is not kept; with collectors, up to
     * 10 undelivered actions buffer, and an 11th makes `tryEmit` return false without delivering
     * it.
     */
    override val inputs: MutableSharedFlow<CommittedUIAction> =
            MutableSharedFlow(extraBufferCapacity = 10)

    override fun onClickEntireShiftTerm(entireShiftTerm: EntireShiftTableTerm) {
        // The returned Boolean is not checked, so a rejected emission leaves no trace here.
        inputs.tryEmit(ClickEntireShiftTerm(entireShiftTerm))
    }

    override fun onClickCommittedShiftCell(committedShift: ShiftDate.Committed) {
        inputs.tryEmit(ClickCommittedShiftCell(committedShift))
    }

    override fun onClickCloseDialog() {
        // Emits the single shared object instance, since closing carries no data.
        inputs.tryEmit(ClickCloseDialog)
    }

    override fun onClickFloatingButton(term: Term) {
        inputs.tryEmit(ClickFloatingButton(term))
    }

    override fun onClickDateJump(date: Date) {
        inputs.tryEmit(JumpDate(date))
    }

    override fun onClickMemo(date: Date, memo: Memo) {
        // Carries both the date and the memo in one action, so collectors need no lookup to show
        // it.
        inputs.tryEmit(ShowMemo(date, memo))
    }
}
