/*
 * Turns one create-talk-room result into view-model effects: a failure is logged and shown as an
 * error dialog, while a success pushes the updated detail and may then open the talk room.
 */
package jp.cytaro.firenze.shift.feature.help.detail

import jp.cytaro.firenze.shift.usecase.help.CreateTalkRoomUseCase

import timber.log.Timber

class CreateTalkRoomResultHandler(
    private val viewModel: HelpRecruitmentDetailViewModel,
) {
    suspend fun handle(result: CreateTalkRoomUseCase.Result) {
        when (result) {
            is CreateTalkRoomUseCase.Result.Failure -> {
                Timber.e(result.exception)
                // The localized message is tried first, then the plain message, so the dialog text
                // is null only if the exception has neither.
                viewModel._dialogState.tryEmit(
                    HelpRecruitmentDetailViewModel.DialogState.ShowErrorMessage(
                        result.exception.localizedMessage
                            ?: result.exception.message
                    )
                )
            }
            is CreateTalkRoomUseCase.Result.Success -> {
                // emit suspends until the update is delivered, so the new detail reaches
                // subscribers before navigation is tried.
                viewModel._updateHelpRecruitmentDetailFlow.emit(result.helpRecruitmentDetail)
                // Open the talk room only when the server returned its id
                result.helpRecruitmentDetail.talkRoomId.value
                    ?.let { viewModel.navigationToTalkRoom(it) }
            }
        }
    }
}
