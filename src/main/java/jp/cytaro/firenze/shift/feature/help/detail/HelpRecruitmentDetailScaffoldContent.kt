/*
 * Builds the help recruitment detail screen as a Compose Scaffold with a top app bar whose back
 * arrow finishes the hosting activity, the detail screen body, and a dialog layer drawn over it.
 * The view state and the archived talk room flag come in as Compose State objects, and the view
 * model's dialogState and progressState flows are collected inside the content, so changes to any
 * of them recompose the parts that read them. Every dialog and the body receive the same view
 * model inputs, so user actions inside them go back to the view model, which in turn updates those
 * flows. The object is used by invoking it from a composable context.
 */
package jp.cytaro.firenze.shift.feature.help.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import jp.valvator.app.common_dls.color.ValvaTorColors
import jp.cytaro.firenze.R
import jp.cytaro.firenze.shift.feature.help.detail.ui.HelpRecruitmentDetailScreen
import jp.cytaro.firenze.shift.feature.help.detail.ui.component.AttachmentImageDialog
import jp.cytaro.firenze.shift.feature.help.detail.ui.component.AttachmentPdfDialog
import jp.cytaro.firenze.shift.feature.help.detail.ui.component.CompleteArchiveTalkRoomDialog
import jp.cytaro.firenze.shift.feature.help.detail.ui.component.ConfirmArchiveTalkRoomDialog
import jp.cytaro.firenze.shift.feature.help.detail.ui.component.ErrorDialog
import jp.cytaro.firenze.shift.feature.help.detail.ui.component.ReceiveShopCommentDialog
import jp.cytaro.firenze.shift.feature.help.detail.ui.component.WorkingTimeDetailDialog
import jp.cytaro.firenze.shift.feature.shiftlist.common.CommonProgressDialog
import jp.cytaro.firenze.shift.model.Today

/**
 * ヘルプ募集詳細画面のトップバー、本文、ダイアログを表示する。
 */
class HelpRecruitmentDetailScaffoldContent(
    private val viewState: State<HelpRecruitmentDetailViewModel.ViewState>,
    private val activity: HelpRecruitmentDetailActivity,
    private val isArchivedTalkRoom: State<Boolean>,
) {
    /**
     * Being an operator invoke, the instance is called like a composable function, as in
     * HelpRecruitmentDetailScaffoldContent(...)(). It must be called during composition, because
     * it uses Scaffold and collectAsState.
     */
    @Composable
    operator fun invoke() {
        // The paddingValues from Scaffold are handed to the screen so the body can offset itself
        // below the top bar. Today.now() is evaluated again on every recomposition of this
        // content. shouldVisibleMessage falls back to true when the launching intent carries no
        // such extra.
        Scaffold(
            modifier = Modifier.background(ValvaTorColors.backgroundColor),
            topBar = {
                TopAppBar(
                    title = { TopBarTitle(viewState = viewState)() },
                    navigationIcon = {
                        Icon(
                            painter = painterResource(R.drawable.ic_arrow_back_white_24dp),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(16.dp)
                                .clickable { activity.finish() }
                        )
                    },
                    backgroundColor = ValvaTorColors.brandColor,
                    contentColor = ValvaTorColors.backgroundColor
                )
            },
            backgroundColor = ValvaTorColors.backgroundColor
        ) { paddingValues ->
            HelpRecruitmentDetailScreen(
                paddingValues = paddingValues,
                viewState = viewState.value,
                inputs = activity.helpRecruitmentDetailViewModel.inputs,
                isArchivedTalkRoom = isArchivedTalkRoom.value,
                today = Today.now(),
                shouldVisibleMessage = activity.intent.getBooleanExtra(
                    "should_visible_message",
                    true
                )
            )

            // Collecting here, inside the content lambda, ties recomposition of the dialog layer
            // to each new dialogState value.
            val dialogState = activity.helpRecruitmentDetailViewModel.dialogState
                .collectAsState().value

            // Because dialogState is a single value, this block shows at most one of these dialogs
            // at a time. NotShown and any state not matched by a branch, which reaches else, draw
            // nothing. The dialogs are emitted after the screen body, so they appear on top of it.
            when (dialogState) {
                //
                // 何も表示しない
                //
                HelpRecruitmentDetailViewModel.DialogState.NotShown -> {
                    /* no-op */
                }
                //
                // 勤務時間詳細ダイアログ
                //
                is HelpRecruitmentDetailViewModel.DialogState.ShowWorkDetail ->
                    WorkingTimeDetailDialog(
                        helpRecruitmentDetail = dialogState.helpRecruitmentDetail,
                        inputs = activity.helpRecruitmentDetailViewModel.inputs
                    )
                //
                // 店舗からの回答を表示
                //
                is HelpRecruitmentDetailViewModel.DialogState.ShowFeedbackFromShop ->
                    ReceiveShopCommentDialog(
                        helpRecruitmentDetail = dialogState.helpRecruitmentDetail,
                        isArchivedTalkRoom = isArchivedTalkRoom.value,
                        inputs = activity.helpRecruitmentDetailViewModel.inputs
                    )
                //
                // 添付ファイルイメージの表示
                //
                is HelpRecruitmentDetailViewModel.DialogState.ShowImage ->
                    AttachmentImageDialog(
                        url = dialogState.url,
                        inputs = activity.helpRecruitmentDetailViewModel.inputs
                    )
                //
                // 添付ファイルPDFの表示
                //
                is HelpRecruitmentDetailViewModel.DialogState.ShowPdf ->
                    AttachmentPdfDialog(
                        pdfUrl = dialogState.byteArray,
                        inputs = activity.helpRecruitmentDetailViewModel.inputs
                    )
                //
                // エラーダイアログの表示
                //
                is HelpRecruitmentDetailViewModel.DialogState.ShowErrorMessage ->
                    ErrorDialog(
                        inputs = activity.helpRecruitmentDetailViewModel.inputs,
                        message = dialogState.message
                    )
                //
                // トークルームをアーカイブした時のダイアログ
                //
                HelpRecruitmentDetailViewModel.DialogState.ShowCompleteArchiveTalkRoom ->
                    CompleteArchiveTalkRoomDialog(
                        inputs = activity.helpRecruitmentDetailViewModel.inputs
                    )
                //
                // トークルームをアーカイブする前のダイアログ
                //
                HelpRecruitmentDetailViewModel.DialogState.ShowConfirmArchiveTalkRoom ->
                    ConfirmArchiveTalkRoomDialog(
                        inputs = activity.helpRecruitmentDetailViewModel.inputs
                    )
                else -> {
                }
            }

            // Progress is held in a separate flow from dialogState, so the progress dialog can be
            // shown while one of the dialogs above is also open.
            val progressState =
                activity.helpRecruitmentDetailViewModel.progressState.collectAsState().value

            // Only ShowProgress draws anything. Its onDismissRequest ignores dismiss requests, so
            // the progress dialog is not closed from this code. It goes away only when
            // progressState changes back to HideProgress.
            when (progressState) {
                HelpRecruitmentDetailViewModel.ProgressState.HideProgress -> {
                    /*no-op*/
                }
                //
                // ProgressDialogの表示
                //
                HelpRecruitmentDetailViewModel.ProgressState.ShowProgress -> CommonProgressDialog(onDismissRequest = { /* no-op */ })
            }
        }
    }
}
