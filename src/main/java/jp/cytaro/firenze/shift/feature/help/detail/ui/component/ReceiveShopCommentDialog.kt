/*
 * Shows a full-screen dialog with a shop's comment on a help recruitment: a header, then the date,
 * shop and working-hours rows, then the shop's message when there is one, and buttons at the
 * bottom. The button clicks go to HelpRecruitmentDetailInputs, and the caller decides how each is
 * handled. MailRow lays out each label-and-value line. MailText draws the message in a rounded
 * bubble that scrolls.
 */
package jp.cytaro.firenze.shift.feature.help.detail.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import jp.valvator.app.common_dls.color.ValvaTorColors
import jp.valvator.app.common_dls.component.PrimaryText
import jp.valvator.app.common_dls.component.ToolBarSubTitle
import jp.cytaro.firenze.R
import jp.cytaro.firenze.shift.feature.help.detail.HelpRecruitmentDetailInputs
import jp.cytaro.firenze.shift.feature.shiftlist.common.displayString
import jp.cytaro.firenze.shift.feature.shiftlist.common.targetDateByJapanFormat
import jp.cytaro.firenze.shift.model.Feedback
import jp.cytaro.firenze.shift.model.HelpEntry
import jp.cytaro.firenze.shift.model.HelpRecruitmentDetail

/**
 * isArchivedTalkRoom controls whether the archive button is shown. Every value comes from
 * helpRecruitmentDetail.helpRecruitment, and nothing is remembered here, so the dialog redraws
 * when the caller passes new data.
 */
@Composable
internal fun ReceiveShopCommentDialog(
    helpRecruitmentDetail: HelpRecruitmentDetail,
    isArchivedTalkRoom: Boolean,
    inputs: HelpRecruitmentDetailInputs,
) {
    // onDismissRequest is an empty lambda, so a back press or a tap outside the dialog does
    // nothing. The dialog can only be left through the buttons' inputs calls.
    // usePlatformDefaultWidth = false lets fillMaxSize below use the full window width instead of
    // the platform's narrower dialog width.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // The padding values are start, top, end and bottom. Margins are 16dp at the sides and
        // 32dp at the top and bottom around the background.
        Column(
            modifier =
                Modifier
                    .padding(16.dp, 32.dp, 16.dp, 32.dp)
                    .fillMaxSize()
                    .background(ValvaTorColors.backgroundColor),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            // weight(1f, true) makes this column take all the height the buttons leave free. This
            // keeps the buttons pinned to the bottom, and the message area gets a bounded height
            // to scroll within.
            Column(
                modifier =
                    Modifier
                        .background(ValvaTorColors.backgroundColor)
                        .weight(1f, true),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier =
                        Modifier
                            .background(ValvaTorColors.brandColor)
                            .padding(16.dp)
                            .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    ToolBarSubTitle(
                        text =
                            stringResource(R.string.help_recruitment_detail_help_detail_shop_comment_title),
                    )
                }

                Column(
                    modifier = Modifier.padding(8.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The first three rows use MailRow, so each label takes a quarter of the width
                    // and its value takes three quarters.
                    MailRow(
                        titleId = R.string.help_recruitment_detail_help_detail_shop_comment_date_title,
                        content = helpRecruitmentDetail.helpRecruitment.date.targetDateByJapanFormat(),
                    )
                    MailRow(
                        titleId = R.string.help_recruitment_detail_help_detail_shop_comment_shop_title,
                        content = helpRecruitmentDetail.helpRecruitment.shop.name,
                    )
                    MailRow(
                        titleId = R.string.help_recruitment_detail_help_detail_shop_comment_working_time_title,
                        content = helpRecruitmentDetail.helpRecruitment.workingHours.displayString(),
                    )
                    // A 4dp divider separates the recruitment facts from the shop's comment
                    // section.
                    Divider(
                        modifier = Modifier.padding(0.dp, 8.dp, 0.dp, 8.dp),
                        color = ValvaTorColors.borderSecondlyColor,
                        thickness = 4.dp,
                    )
                    // The comment heading is drawn in every case, even when no message follows it.
                    HelpTitle(title = stringResource(R.string.help_recruitment_detail_help_detail_shop_comment_comment_title))
                    val entry = helpRecruitmentDetail.helpRecruitment.entry
                    // Text is shown only for an Entry whose feedback is a Message. For NotEntry,
                    // or for an Entry with Feedback.Nothing, the heading appears with an empty
                    // space below it.
                    when (entry) {
                        is HelpEntry.Entry -> {
                            when (val feedback = entry.feedback) {
                                is Feedback.Message -> MailText(text = feedback.messageFromShop)
                                Feedback.Nothing -> {}
                            }
                        }
                        HelpEntry.NotEntry -> {}
                    }
                }
            }

            // The archive button is hidden once the talk room is archived. Only the close button
            // remains in that case.
            if (!isArchivedTalkRoom) {
                Button(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                    onClick = { inputs.clickArchiveTalkRoom() },
                    shape = RoundedCornerShape(16.dp),
                    colors =
                        ButtonDefaults.buttonColors(
                            ValvaTorColors.negativeButtonColor,
                            ValvaTorColors.contentOnBrandColor,
                        ),
                    content = {
                        PrimaryText(
                            text = "この内容はアーカイブする",
                        )
                    },
                )
            }

            // The close button is always shown. Its bottom padding of 16dp keeps it clear of the
            // dialog's edge, while the archive button above it has horizontal padding only.
            Button(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(16.dp, 0.dp, 16.dp, 16.dp),
                onClick = { inputs.clickCloseDialog() },
                shape = RoundedCornerShape(16.dp),
                colors =
                    ButtonDefaults.buttonColors(
                        ValvaTorColors.secondNegativeButtonColor,
                        ValvaTorColors.contentOnBrandColor,
                    ),
                content = {
                    PrimaryText(
                        text = "閉じる",
                    )
                },
            )
        }
    }
}

/**
 * Both children are weighted 1f and 3f, so they split the row's width 1:3. For example, a 320dp
 * row gives the title 80dp and the content 240dp. Content that runs long wraps inside its share
 * instead of pushing the title aside.
 */
@Composable
internal fun MailRow(
    titleId: Int,
    content: String,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        HelpTitle(
            title = stringResource(titleId),
            modifier = Modifier.weight(1f),
        )
        PrimaryText(
            text = content,
            modifier = Modifier.weight(3f),
        )
    }
}

/**
 * The modifier parameter is applied to the Text, not to the scrolling Column. A caller can style
 * the bubble but cannot change how the scroll area is sized.
 */
@Composable
internal fun MailText(text: String, modifier: Modifier = Modifier) {
    // verticalScroll makes a message taller than the space it is given scrollable, instead of
    // cutting it off.
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
    ) {
        // clip comes before background, so the background is drawn with rounded corners. The
        // padding after it puts 8dp between the bubble's edge and the text.
        Text(
            text = text,
            color = Color.Black,
            modifier = modifier
                .clip(RoundedCornerShape(16.dp))
                .background(color = ValvaTorColors.TalkBackgroundColor)
                .padding(8.dp)
                .fillMaxWidth(),
            textAlign = TextAlign.Start,
        )
    }
}
