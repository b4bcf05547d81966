/*
 * Defines the list screen's events (refresh, item tap, filter tap) and the shared flow of list UI
 * actions that observers collect.
 */
package jp.cytaro.firenze.shift.feature.help.list

import jp.cytaro.firenze.shift.feature.help.list.action.HelpRecruitmentListUIAction
import jp.cytaro.firenze.shift.model.HelpRecruitment

import kotlinx.coroutines.flow.SharedFlow

interface HelpRecruitmentListInputs {
    fun onUpdateList()
    fun onClickItem(helpRecruitment: HelpRecruitment)
    fun onClickFilter()

    val inputs: SharedFlow<HelpRecruitmentListUIAction>
}
