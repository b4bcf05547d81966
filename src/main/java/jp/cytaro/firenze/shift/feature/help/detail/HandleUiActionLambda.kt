/*
 * Applies one UI action from the help recruitment detail screen to the view model and returns
 * whatever its branch yields. Dialog actions call tryEmit on _dialogState, and the work-detail and
 * feedback dialogs open only while the view state is ShowDetail. Message, entry and delete actions
 * each build a chain from helper stages and launch it in viewModelScope, so the call returns the
 * Job without waiting. The PDF action suspends on the IO dispatcher, and CloseScreen emits a
 * back-navigation action.
 */
package jp.cytaro.firenze.shift.feature.help.detail

import androidx.lifecycle.viewModelScope

import jp.cytaro.firenze.shift.feature.help.detail.action.ClickArchiveTalkRoom
import jp.cytaro.firenze.shift.feature.help.detail.action.ClickCloseDialog
import jp.cytaro.firenze.shift.feature.help.detail.action.ClickDeleteTalkRoom
import jp.cytaro.firenze.shift.feature.help.detail.action.ClickEntryHelp
import jp.cytaro.firenze.shift.feature.help.detail.action.ClickFeedbackFromShop
import jp.cytaro.firenze.shift.feature.help.detail.action.ClickImage
import jp.cytaro.firenze.shift.feature.help.detail.action.ClickMessageToShop
import jp.cytaro.firenze.shift.feature.help.detail.action.ClickPdf
import jp.cytaro.firenze.shift.feature.help.detail.action.ClickWorkDetail
import jp.cytaro.firenze.shift.feature.help.detail.action.CloseScreen
import jp.cytaro.firenze.shift.feature.help.detail.action.HelpRecruitmentDetailNavigationAction
import jp.cytaro.firenze.shift.feature.help.detail.action.HelpRecruitmentDetailUIAction
import jp.cytaro.firenze.shift.feature.help.detail.action.Loading

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext

internal suspend fun handleUiActionLambda(
    model: HelpRecruitmentDetailViewModel,
    it: HelpRecruitmentDetailUIAction,
): Any? {
  return when {
    it is Loading -> Unit
    // Reads a single snapshot of the view state: Loading and ErrorScreen ignore the click and
    // return Unit, while any ViewState subtype not listed throws NoWhenBranchMatchedException.
    ClickWorkDetail.equals(it) -> {
      val viewState = model.viewState.value
      when {
        HelpRecruitmentDetailViewModel.ViewState.ErrorScreen.equals(viewState) ||
            HelpRecruitmentDetailViewModel.ViewState.Loading.equals(viewState) -> Unit
        viewState is HelpRecruitmentDetailViewModel.ViewState.ShowDetail ->
            model._dialogState.tryEmit(
                HelpRecruitmentDetailViewModel.DialogState.ShowWorkDetail(
                    viewState.helpRecruitmentDetail,
                ),
            )
        else -> throw NoWhenBranchMatchedException()
      }
    }
    ClickFeedbackFromShop.equals(it) -> {
      val viewState = model.viewState.value
      when {
        HelpRecruitmentDetailViewModel.ViewState.ErrorScreen.equals(viewState) ||
            HelpRecruitmentDetailViewModel.ViewState.Loading.equals(viewState) -> Unit
        viewState is HelpRecruitmentDetailViewModel.ViewState.ShowDetail ->
            model._dialogState.tryEmit(
                HelpRecruitmentDetailViewModel.DialogState.ShowFeedbackFromShop(
                    viewState.helpRecruitmentDetail,
                ),
            )
        else -> throw NoWhenBranchMatchedException()
      }
    }
    // Closing emits NotShown rather than clearing the state, so observers always see an explicit
    // state.
    ClickCloseDialog.equals(it) ->
        model._dialogState.tryEmit(
            HelpRecruitmentDetailViewModel.DialogState.NotShown,
        )
    it is ClickImage ->
        model._dialogState.tryEmit(
            HelpRecruitmentDetailViewModel.DialogState.ShowImage(
                it.url,
            ),
        )
    // Suspends the caller until handleUiActionPdf finishes on the IO dispatcher, and returns its
    // result.
    it is ClickPdf ->
        withContext(Dispatchers.IO) {
          handleUiActionPdf(model, it)
        }
    it is ClickMessageToShop -> {
      // With a known talk room the screen navigates right away; only a null id starts the chain.
      when (val talkRoomId = it.talkRoomId.value) {
        null -> {
          // Stage order matters: transformLatest cancels an unfinished transform when a new source
          // value comes in, take(1) ends the chain after the first result, and messageDone
          // therefore runs at most once.
          flow(
                  block =
                      messageSource(),
              )
              .onEach(
                  action =
                      messageOnEach(model),
              )
              .transformLatest(
                  transform =
                      messageLatest(model),
              )
              .onEach(
                  action =
                      messageOnResult(model),
              )
              .take(
                  count =
                      1,
              )
              .onEach(
                  action =
                      messageDone(model),
              )
              .launchIn(
                  scope =
                      model.viewModelScope,
              )
        }
        else -> model.navigationToTalkRoom(talkRoomId)
      }
    }
    // Unlike the message and delete chains, this one puts HandleUiActionEntryFlow between
    // transformLatest and take(1), so each result first passes through the entry collector (error
    // dialog, detail update, talk-room navigation), and it has no done stage.
    it is ClickEntryHelp -> {
      flow(block = entryHelpSource())
          .onEach(action = entryHelpOnEach(model))
          .transformLatest(transform = entryHelpLatest(model))
          .let { upstream ->
            HandleUiActionEntryFlow(
                upstream = upstream,
                model = model,
            )
          }
          .take(count = 1)
          .onEach(action = entryHelpOnResult(model))
          .launchIn(scope = model.viewModelScope)
    }
    // Only asks the user to confirm archiving; the Boolean from tryEmit is returned.
    ClickArchiveTalkRoom.equals(it) ->
        model._dialogState.tryEmit(
            HelpRecruitmentDetailViewModel.DialogState.ShowConfirmArchiveTalkRoom,
        )
    // Same stage order as the message chain: the result stage runs before take(1), and
    // deleteTalkRoomDone runs at most once.
    ClickDeleteTalkRoom.equals(it) -> {
      flow(block = deleteTalkRoomSource())
          .onEach(action = deleteTalkRoomOnEach(model))
          .transformLatest(transform = deleteTalkRoomLatest(model))
          .onEach(action = deleteTalkRoomOnResult(model))
          .take(count = 1)
          .onEach(action = deleteTalkRoomDone(model))
          .launchIn(scope = model.viewModelScope)
    }
    // tryEmit does not suspend, so if the navigation flow cannot take the value the back action is
    // dropped and false is returned.
    CloseScreen.equals(it) ->
        model._navigationFlow.tryEmit(
            HelpRecruitmentDetailNavigationAction.NavigateToScreenBack,
        )
    else -> throw NoWhenBranchMatchedException()
  }
}
