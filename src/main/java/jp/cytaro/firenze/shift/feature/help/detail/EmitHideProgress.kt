/*
 * Emits HideProgress into the view model's progress flow and ignores the value it is given, which
 * may be null.
 */
package jp.cytaro.firenze.shift.feature.help.detail

/**
 * 受け取った値に関係なくプログレスを非表示にする。
 */
internal class EmitHideProgress(
    private val viewModel: HelpRecruitmentDetailViewModel,
) {
    suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") result: Any?) {
        viewModel._progressState.emit(HelpRecruitmentDetailViewModel.ProgressState.HideProgress)
    }
}
