/*
 * Turns an archive result into view model state. On success it marks the talk room archived and
 * shows the completion dialog. On a failure carrying an exception it logs the exception and shows
 * an error message. ArchiveFailure and any other result change nothing.
 */
package jp.cytaro.firenze.shift.feature.help.detail

import jp.cytaro.firenze.shift.usecase.help.ArchiveTalkRoomUseCase
import timber.log.Timber

/**
 * アーカイブ結果に応じてダイアログ状態を更新する。
 * ArchiveFailure の場合は何もしない。
 */
internal class HandleArchiveResult(private val viewModel: HelpRecruitmentDetailViewModel) {
    suspend operator fun invoke(result: ArchiveTalkRoomUseCase.Result) {
        when (result) {
            ArchiveTalkRoomUseCase.Result.ArchiveFailure -> Unit
            is ArchiveTalkRoomUseCase.Result.ArchiveSuccess -> {
                // The archived flag is set before the completion dialog is emitted.
                viewModel._isArchivedTalkRoom.tryEmit(true)
                viewModel._dialogState.emit(HelpRecruitmentDetailViewModel.DialogState.ShowCompleteArchiveTalkRoom)
            }
            is ArchiveTalkRoomUseCase.Result.Failure -> {
                Timber.e(result.exception)
                // Uses the localized message and falls back to the plain message; if both are
                // null, ShowErrorMessage gets null.
                viewModel._dialogState.tryEmit(
                    HelpRecruitmentDetailViewModel.DialogState.ShowErrorMessage(
                        result.exception.localizedMessage ?: result.exception.message,
                    ),
                )
            }
            else -> Unit
        }
    }
}
