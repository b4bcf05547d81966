/*
 * Emits ShowProgress into the view model's progress flow; the Unit argument is ignored and only
 * sets the call's shape.
 */
package jp.cytaro.firenze.shift.feature.help.detail

/**
 * プログレスを表示する。
 */
internal class EmitShowProgress(
    private val viewModel: HelpRecruitmentDetailViewModel,
) {
    suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") unit: Unit) {
        viewModel._progressState.emit(HelpRecruitmentDetailViewModel.ProgressState.ShowProgress)
    }
}
