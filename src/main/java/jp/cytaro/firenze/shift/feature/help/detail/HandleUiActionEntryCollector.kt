/*
 * Turns each entry use-case result into side effects on the view model before passing a value on:
 * a failure is logged and opens an error dialog, a success publishes the updated detail and then
 * opens its talk room if it has one. The value forwarded is the Boolean from tryEmit on failure,
 * or the navigation call's result or null on success.
 */
package jp.cytaro.firenze.shift.feature.help.detail

import jp.cytaro.firenze.shift.usecase.help.EntryHelpRecruitmentUseCase

import kotlinx.coroutines.flow.FlowCollector

import timber.log.Timber

class HandleUiActionEntryCollector(
    private val collector: FlowCollector<Any?>,
    private val model: HelpRecruitmentDetailViewModel,
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    // Unchecked cast: any upstream value that is not an EntryHelpRecruitmentUseCase.Result throws
    // ClassCastException.
    val entryResult = value as EntryHelpRecruitmentUseCase.Result
    return collector.emit(
        value =
            when (entryResult) {
              is EntryHelpRecruitmentUseCase.Result.Failure -> {
                Timber.e(entryResult.exception)
                // The localized text is preferred, with a fallback to the plain message; both can
                // be null, so the dialog may get a null message.
                val message =
                    entryResult.exception.localizedMessage ?: entryResult.exception.message
                // tryEmit does not suspend; if the flow cannot take the value, the dialog is
                // dropped and false is forwarded.
                model._dialogState.tryEmit(
                    HelpRecruitmentDetailViewModel.DialogState.ShowErrorMessage(message = message))
              }
              is EntryHelpRecruitmentUseCase.Result.Success -> {
                // Published before the talk-room navigation, so the refreshed detail is sent out
                // first.
                model._updateHelpRecruitmentDetailFlow.emit(
                    entryResult.helpRecruitmentDetail,
                )
                // Without a talk room there is nothing to open; null is passed downstream.
                entryResult.helpRecruitmentDetail.talkRoomId.value?.let { roomId ->
                  model.navigationToTalkRoom(roomId)
                }
              }
            },
    )
  }
}
