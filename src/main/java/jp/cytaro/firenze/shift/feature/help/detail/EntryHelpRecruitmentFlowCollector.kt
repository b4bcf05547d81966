/*
 * Forwards every value from the view model's entry use case, run for its help recruitment id, into
 * a collector the caller supplies, typed as Any?.
 */
package jp.cytaro.firenze.shift.feature.help.detail

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class EntryHelpRecruitmentFlowCollector(
    private val viewModel: HelpRecruitmentDetailViewModel,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        unit: Unit,
    ) {
        // Returns only after the use case flow completes.
        collector.emitAll(
            viewModel.entryHelpRecruitmentUseCase.execute(viewModel.helpRecruitmentId)
        )
    }
}
