/*
 * Provides five status badges. Each public function only pairs a string resource with a color and
 * passes both to the private HelpStatus, which draws the text inside a rounded outline. Callers
 * decide which badge to show.
 */
package jp.cytaro.firenze.shift.feature.help.list.ui.component

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import jp.valvator.app.common_dls.color.ValvaTorColors
import jp.cytaro.firenze.R

@Composable
fun HelpStatusRecruitment() {
    HelpStatus(
        stringId = R.string.help_recruitment_help_status_recruitment,
        color = ValvaTorColors.brandColor
    )
}

@Composable
fun HelpStatusEntry() {
    HelpStatus(
        stringId = R.string.help_recruitment_help_status_entry,
        color = ValvaTorColors.helpEntryColor
    )
}

@Composable
fun HelpStatusHelpIn() {
    HelpStatus(
        stringId = R.string.help_recruitment_help_status_help_in,
        color = ValvaTorColors.helpInColor
    )
}

@Composable
fun HelpStatusHelpOut() {
    HelpStatus(
        stringId = R.string.help_recruitment_help_status_help_out,
        color = ValvaTorColors.helpOutColor
    )
}

/**
 * The invalid badge reuses the secondary text color rather than a status color of its own.
 */
@Composable
fun HelpStatusInvalid() {
    HelpStatus(
        stringId = R.string.help_recruitment_help_status_invalid,
        color = ValvaTorColors.secondaryTextColor
    )
}

/**
 * Border and text share one color. The border comes before width and padding, so the outline spans
 * the full 82dp and encloses the 2dp top and 4dp bottom padding. maxLines keeps long labels to one
 * line, so the badge does not grow taller.
 */
@Composable
private fun HelpStatus(stringId: Int, color: Color) {
    Text(
        text = stringResource(id = stringId),
        modifier = Modifier
            .border(1.dp, color, RoundedCornerShape(20.dp))
            .width(82.dp)
            .padding(top = 2.dp, bottom = 4.dp),
        color = color,
        textAlign = TextAlign.Center,
        maxLines = 1,
    )
}
