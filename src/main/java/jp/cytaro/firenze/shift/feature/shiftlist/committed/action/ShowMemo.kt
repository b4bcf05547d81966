/*
 * Action carrying a date and its memo so the memo can be shown.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.committed.action

import jp.cytaro.firenze.shift.model.Date
import jp.cytaro.firenze.shift.model.Memo

data class ShowMemo(
        val date: Date,
        val memo: Memo
): CommittedUIAction
