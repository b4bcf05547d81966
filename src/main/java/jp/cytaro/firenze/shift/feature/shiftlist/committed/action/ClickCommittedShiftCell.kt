/*
 * Action carrying the committed shift whose cell was clicked on screen.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.committed.action

import jp.cytaro.firenze.shift.model.ShiftDate

data class ClickCommittedShiftCell(val committedShift: ShiftDate.Committed) : CommittedUIAction
