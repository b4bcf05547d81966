/*
 * Each callback emits a matching UI action on one shared flow without suspending, so the calls can
 * be made from non-suspending code.
 */
package jp.cytaro.firenze.shift.feature.help.list

import jp.cytaro.firenze.shift.feature.help.list.action.ClickFilter
import jp.cytaro.firenze.shift.feature.help.list.action.ClickItem
import jp.cytaro.firenze.shift.feature.help.list.action.HelpRecruitmentListUIAction
import jp.cytaro.firenze.shift.feature.help.list.action.UpdateList
import jp.cytaro.firenze.shift.model.HelpRecruitment

import kotlinx.coroutines.flow.MutableSharedFlow

class HelpRecruitmentListInputsImpl : HelpRecruitmentListInputs {
    /**
     * With no replay, actions go only to current collectors; ten extra buffer slots absorb bursts,
     * and tryEmit fails once they fill.
     */
    override val inputs = MutableSharedFlow<HelpRecruitmentListUIAction>(extraBufferCapacity = 10)

    override fun onUpdateList() {
        inputs.tryEmit(UpdateList)
    }

    override fun onClickItem(helpRecruitment: HelpRecruitment) {
        inputs.tryEmit(ClickItem(helpRecruitment))
    }

    override fun onClickFilter() {
        inputs.tryEmit(ClickFilter)
    }
}
