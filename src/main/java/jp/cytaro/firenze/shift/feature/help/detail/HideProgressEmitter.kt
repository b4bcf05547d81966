/*
 * Sets the view model's progress state to HideProgress once a create-talk-room result arrives,
 * whether it is a success or a failure.
 */
package jp.cytaro.firenze.shift.feature.help.detail

import jp.cytaro.firenze.shift.usecase.help.CreateTalkRoomUseCase

class HideProgressEmitter(
    private val viewModel: HelpRecruitmentDetailViewModel,
) {
    suspend operator fun invoke(result: CreateTalkRoomUseCase.Result) {
        viewModel._progressState.emit(HelpRecruitmentDetailViewModel.ProgressState.HideProgress)
    }
}
