/*
 * Runs the view model's create-talk-room use case for its help recruitment id and passes every
 * result, typed as CreateTalkRoomUseCase.Result, on to the collector the caller supplies.
 */
package jp.cytaro.firenze.shift.feature.help.detail

import jp.cytaro.firenze.shift.usecase.help.CreateTalkRoomUseCase

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class CreateTalkRoomFlowCollector(
    private val viewModel: HelpRecruitmentDetailViewModel,
) {
    suspend operator fun invoke(
        collector: FlowCollector<CreateTalkRoomUseCase.Result>,
        unit: Unit,
    ) {
        // Suspends until the use case flow completes.
        collector.emitAll(
            viewModel.createTalkRoomUseCase.execute(viewModel.helpRecruitmentId)
        )
    }
}
