/*
 * Draws a full-width outlined button that asks HelpRecruitmentDetailInputs to open a talk room
 * with a staff member. Unlike ShopCommentButton, modifier has no default, so every caller must
 * pass one. The room to open arrives as a TalkRoomId argument rather than being read from shared
 * state. The icon and label sit side by side in the button's row, both in brandColor.
 */
package jp.cytaro.firenze.shift.feature.help.detail.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import jp.valvator.app.common_dls.color.ValvaTorColors
import jp.cytaro.firenze.R
import jp.cytaro.firenze.shift.feature.help.detail.HelpRecruitmentDetailInputs
import jp.cytaro.firenze.shift.model.TalkRoomId

/**
 * スタッフとのトークルームを開くボタン
 */
@Composable
fun TalkToStaffMemberButton(modifier: Modifier, talkRoomId: TalkRoomId, inputs: HelpRecruitmentDetailInputs) {
    // The talkRoomId passed in is captured by the click lambda, so a recomposition with a new id
    // sends the new one. Border and content colour both use brandColor.
    OutlinedButton(onClick = { inputs.clickMessage(talkRoomId) },
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(2.dp, ValvaTorColors.brandColor),
        colors = ButtonDefaults.outlinedButtonColors(
            contentColor = ValvaTorColors.brandColor,
        )
    ) {
        // contentDescription is null so accessibility services skip the icon; the label beside it
        // already names the action.
        Icon(
            painter = painterResource(R.drawable.ic_talk),
            contentDescription = null,
            tint = ValvaTorColors.brandColor
        )
        // The 8dp padding also separates the label from the icon, since nothing else here adds a
        // gap between them. The colour is set here as well as through contentColor, and this
        // explicit value wins.
        Text(
            text = stringResource(R.string.help_recruitment_detail_help_go_to_talk),
            modifier = Modifier.padding(8.dp),
            color = ValvaTorColors.brandColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
