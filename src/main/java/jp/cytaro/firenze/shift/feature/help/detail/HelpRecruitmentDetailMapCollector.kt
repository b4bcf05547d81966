package jp.cytaro.firenze.shift.feature.help.detail

import jp.cytaro.firenze.shift.model.HelpRecruitmentDetail
import kotlinx.coroutines.flow.FlowCollector

// Wraps each loaded detail in a ShowDetail view state before passing it on.
class HelpRecruitmentDetailMapCollector(private val collector: FlowCollector<HelpRecruitmentDetailViewModel.ViewState.ShowDetail>) : FlowCollector<HelpRecruitmentDetail> {
    /**
     * Each value is wrapped and emitted downstream before the next one arrives, so no detail is
     * buffered or dropped here.
     */
    override suspend fun emit(value: HelpRecruitmentDetail) =
        collector.emit(HelpRecruitmentDetailViewModel.ViewState.ShowDetail(value))
}
