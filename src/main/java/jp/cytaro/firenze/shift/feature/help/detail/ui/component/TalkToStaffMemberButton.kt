package jp.cytaro.firenze.shift.feature.help.detail.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import jp.valvator.app.common_dls.color.ValvaTorColors
import jp.cytaro.firenze.shift.feature.help.detail.HelpRecruitmentDetailInputs
import jp.cytaro.firenze.shift.model.TalkRoomId

/**
 * スタッフとのトークルームを開くボタン
 */
@Composable
fun TalkToStaffMemberButton(modifier: Modifier, talkRoomId: TalkRoomId, inputs: HelpRecruitmentDetailInputs) {
    // The talkRoomId passed in is captured by the click lambda, so a recomposition with a new id
    // sends the new one. Border and content colour both use brandColor; the content slot is empty,
    // so no label is drawn.
    OutlinedButton(onClick = { inputs.clickMessage(talkRoomId) },
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(2.dp, ValvaTorColors.brandColor),
        colors = ButtonDefaults.outlinedButtonColors(
            contentColor = ValvaTorColors.brandColor,
        )
    ) {
    }
}
