/*
 * Sets the view model's progress state to ShowProgress each time it is invoked with Unit.
 */
package jp.cytaro.firenze.shift.feature.help.detail

class ShowProgressEmitter(
    private val viewModel: HelpRecruitmentDetailViewModel,
) {
    suspend operator fun invoke(unit: Unit) {
        viewModel._progressState.emit(HelpRecruitmentDetailViewModel.ProgressState.ShowProgress)
    }
}
