/*
 * Action carrying the term passed when the floating button is clicked.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.committed.action

import jp.cytaro.firenze.shift.model.Term

data class ClickFloatingButton(val term: Term) : CommittedUIAction
