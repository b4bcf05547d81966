/*
 * Action carrying the whole-shift-table term that the user clicked.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.committed.action

import jp.cytaro.firenze.shift.model.EntireShiftTableTerm

data class ClickEntireShiftTerm(val entireShiftTerm: EntireShiftTableTerm) : CommittedUIAction
