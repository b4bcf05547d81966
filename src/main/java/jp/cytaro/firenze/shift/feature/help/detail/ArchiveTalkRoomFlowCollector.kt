/*
 * Forwards every value from the view model's archive-talk-room use case, run for its help
 * recruitment id, into a collector the caller supplies.
 */
package jp.cytaro.firenze.shift.feature.help.detail

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ArchiveTalkRoomFlowCollector(
    private val viewModel: HelpRecruitmentDetailViewModel,
) {
    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        unit: Unit,
    ) {
        // emitAll suspends until the use case flow completes, so the caller resumes only after its
        // last value.
        collector.emitAll(
            viewModel.archiveTalkRoomUseCase.execute(viewModel.helpRecruitmentId)
        )
    }
}
