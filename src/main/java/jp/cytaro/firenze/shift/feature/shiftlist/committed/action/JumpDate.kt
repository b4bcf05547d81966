/*
 * Action carrying the date to jump to in the list.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.committed.action

import jp.cytaro.firenze.shift.model.Date

data class JumpDate(val date: Date) : CommittedUIAction
