/*
 * Composables that show a help recruitment's application state as one centred, brand-coloured 16sp
 * line of text: either how many users have entered or a fixed help-out message. Both take their
 * wording from string resources.
 */
package jp.cytaro.firenze.shift.feature.help.detail.ui.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import jp.valvator.app.common_dls.color.ValvaTorColors
import jp.cytaro.firenze.R
import jp.cytaro.firenze.shift.model.HelpRecruitmentDetail

@Composable
fun ApplicationStatus(
    helpRecruitmentDetail: HelpRecruitmentDetail
) {

    // Zero entries use a separate no-member string instead of the count; any nonzero count, for
    // example 3, is passed to the format string as a Long.
    val status = if (helpRecruitmentDetail.entryUserCount == 0L) {
        stringResource(R.string.help_recruitment_detail_help_application_status_no_member)
    } else {
        stringResource(R.string.help_recruitment_detail_help_application_status_format, helpRecruitmentDetail.entryUserCount)
    }

    Text(
        text = status,
        modifier = Modifier.fillMaxWidth(),
        color = ValvaTorColors.brandColor,
        fontSize = 16.sp,
        textAlign = TextAlign.Center,
    )
}

@Composable
fun HelpOutStatus() {
    Text(
        text = stringResource(R.string.help_recruitment_detail_help_application_status_help_out),
        modifier = Modifier.fillMaxWidth(),
        color = ValvaTorColors.brandColor,
        fontSize = 16.sp,
        textAlign = TextAlign.Center,
    )
}
