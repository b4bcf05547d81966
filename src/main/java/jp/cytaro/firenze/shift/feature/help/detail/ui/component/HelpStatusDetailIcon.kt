/*
 * Draws a small rounded, fixed-width status label whose text and fill colour depend on a
 * help-recruitment status. HelpStatusDetailIcon picks one of the public status composables by
 * status. Each of those passes a string resource and a colour to the private HelpStatus, so all
 * labels share one shape, size and text style.
 */
package jp.cytaro.firenze.shift.feature.help.detail.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import jp.valvator.app.common_dls.color.ValvaTorColors
import jp.cytaro.firenze.R
import jp.cytaro.firenze.shift.model.HelpRecruitment

@Composable
fun HelpStatusDetailIcon(helpStatus: HelpRecruitment.HelpStatus) {
    // Invalid and NotShown both show the invalid label in the secondary text colour. Any other
    // status emits nothing, so no label takes up space.
    when (helpStatus) {
        HelpRecruitment.HelpStatus.Recruitment -> HelpStatusRecruitment()
        HelpRecruitment.HelpStatus.Entry       -> HelpStatusEntry()
        HelpRecruitment.HelpStatus.HelpIn      -> HelpStatusHelpIn()
        HelpRecruitment.HelpStatus.HelpOut     -> HelpStatusHelpOut()
        HelpRecruitment.HelpStatus.Invalid     -> HelpStatusInvalid()
        HelpRecruitment.HelpStatus.NotShown    -> HelpStatusInvalid()
        else                                   -> {}
    }
}

@Composable
fun HelpStatusRecruitment() {
    HelpStatus(
        R.string.help_recruitment_help_status_recruitment,
        ValvaTorColors.brandColor
    )
}

@Composable
fun HelpStatusEntry() {
    HelpStatus(
        R.string.help_recruitment_help_status_entry,
        ValvaTorColors.helpEntryColor
    )
}

@Composable
fun HelpStatusHelpIn() {
    HelpStatus(
        R.string.help_recruitment_help_status_help_in,
        ValvaTorColors.helpInColor
    )
}

@Composable
fun HelpStatusHelpOut() {
    HelpStatus(
        R.string.help_recruitment_help_status_help_out,
        ValvaTorColors.helpOutColor
    )
}

@Composable
fun HelpStatusInvalid() {
    HelpStatus(
        R.string.help_recruitment_help_status_invalid,
        ValvaTorColors.secondaryTextColor
    )
}

@Composable
private fun HelpStatus(stringId: Int, color: Color) {
    // The clip comes before the background so the fill stays inside the 20dp rounded corners. The
    // 2dp border is drawn in the background colour around that same shape.
    Text(
        modifier = Modifier
            .clip(RoundedCornerShape(20.dp))
            .border(2.dp, ValvaTorColors.backgroundColor, RoundedCornerShape(20.dp))
            .background(color)
            .width(64.dp)
            .padding(top = 4.dp, bottom = 4.dp),
        text = stringResource(id = stringId),
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        color = ValvaTorColors.textContentColor,
        textAlign = TextAlign.Center,
        maxLines = 1
    )
}
