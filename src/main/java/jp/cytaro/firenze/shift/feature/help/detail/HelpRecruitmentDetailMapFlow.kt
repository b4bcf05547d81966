/*
 * Adapts a flow of loaded details into a flow of ShowDetail view states: each collect call
 * collects the source once through HelpRecruitmentDetailMapCollector.
 */
package jp.cytaro.firenze.shift.feature.help.detail

import jp.cytaro.firenze.shift.model.HelpRecruitmentDetail
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HelpRecruitmentDetailMapFlow(private val flow: Flow<HelpRecruitmentDetail>) : Flow<HelpRecruitmentDetailViewModel.ViewState.ShowDetail> {
    override suspend fun collect(collector: FlowCollector<HelpRecruitmentDetailViewModel.ViewState.ShowDetail>) =
        flow.collect(HelpRecruitmentDetailMapCollector(collector))
}
