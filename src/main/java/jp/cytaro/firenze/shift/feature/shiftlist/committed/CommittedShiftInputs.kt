/*
 * Declares the committed-shift screen's click callbacks and the stream of actions they produce;
 * collectors read `inputs` to react to each click.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.committed

import jp.cytaro.firenze.shift.feature.shiftlist.committed.action.CommittedUIAction
import jp.cytaro.firenze.shift.model.Date
import jp.cytaro.firenze.shift.model.EntireShiftTableTerm
import jp.cytaro.firenze.shift.model.Memo
import jp.cytaro.firenze.shift.model.ShiftDate
import jp.cytaro.firenze.shift.model.Term
import kotlinx.coroutines.flow.SharedFlow

interface CommittedShiftInputs {
    /**
     * Shared stream of click actions; each callback below defaults to an empty body, so an
     * implementation that does not override it emits nothing for that click.
     */
    val inputs: SharedFlow<CommittedUIAction>
    fun onClickEntireShiftTerm(entireShiftTerm: EntireShiftTableTerm) {}
    fun onClickCommittedShiftCell(committedShift: ShiftDate.Committed) {}
    fun onClickCloseDialog() {}
    fun onClickFloatingButton(term: Term) {}
    fun onClickDateJump(date: Date) {}
    fun onClickMemo(date: Date, memo: Memo) {}
}
