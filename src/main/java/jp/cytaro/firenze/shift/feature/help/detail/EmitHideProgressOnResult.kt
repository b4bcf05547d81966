/*
 * Emits HideProgress into the view model's progress flow once an archive result arrives, whether
 * that result reports success or failure.
 */
package jp.cytaro.firenze.shift.feature.help.detail

import jp.cytaro.firenze.shift.usecase.help.ArchiveTalkRoomUseCase

/**
 * アーカイブ結果を受け取ったらプログレスを非表示にする。
 */
internal class EmitHideProgressOnResult(
    private val viewModel: HelpRecruitmentDetailViewModel,
) {
    suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") result: ArchiveTalkRoomUseCase.Result) {
        viewModel._progressState.emit(HelpRecruitmentDetailViewModel.ProgressState.HideProgress)
    }
}
