/*
 * Draws a full-width outlined button that opens the shop's comment through
 * HelpRecruitmentDetailInputs. ShopCommentButton takes the caller's modifier and widens it to full
 * width. It draws an 8dp rounded outline around a bold 16sp label from string resources. What a
 * click does depends on which inputs the caller passes in.
 */
package jp.cytaro.firenze.shift.feature.help.detail.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import jp.valvator.app.common_dls.color.ValvaTorColors
import jp.cytaro.firenze.R
import jp.cytaro.firenze.shift.feature.help.detail.HelpRecruitmentDetailInputs

/**
 * お店からのコメントを見るボタン
 */
@Composable
fun ShopCommentButton(modifier: Modifier = Modifier, inputs : HelpRecruitmentDetailInputs) {
    // The click is forwarded to inputs.clickFeedbackFromShop(); this button keeps no state. The
    // 2dp border and the content colour both use helpEntryColor so outline and content match.
    OutlinedButton(onClick = { inputs.clickFeedbackFromShop() },
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(2.dp, ValvaTorColors.helpEntryColor),
        colors = ButtonDefaults.outlinedButtonColors(
            contentColor = ValvaTorColors.helpEntryColor,
        )
    ) {
        // The label gets helpEntryColor directly as well as through contentColor, and an explicit
        // Text colour overrides the button's content colour, so a palette change must touch both
        // places. The 8dp padding adds to the button's own inner padding.
        Text(
            text = stringResource(R.string.help_recruitment_detail_help_comment_from_shop),
            modifier = Modifier.padding(8.dp),
            color = ValvaTorColors.helpEntryColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
