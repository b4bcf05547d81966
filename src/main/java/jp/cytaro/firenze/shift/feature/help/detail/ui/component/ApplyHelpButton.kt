/*
 * Full-width rounded button for applying to a help recruitment. Tapping it passes the
 * recruitment's id to the screen's inputs through clickEntry; the button itself keeps no state. A
 * preview renders it with id 0 and a new inputs implementation.
 */
package jp.cytaro.firenze.shift.feature.help.detail.ui.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import jp.valvator.app.common_dls.color.ValvaTorColors
import jp.cytaro.firenze.R
import jp.cytaro.firenze.shift.feature.help.detail.HelpRecruitmentDetailInputs
import jp.cytaro.firenze.shift.feature.help.detail.HelpRecruitmentDetailInputsImpl
import jp.cytaro.firenze.shift.model.HelpRecruitmentId

@Composable
fun ApplyHelpButton(
    modifier: Modifier = Modifier,
    helpRecruitmentId: HelpRecruitmentId,
    inputs: HelpRecruitmentDetailInputs
) {
    // The caller's modifier is applied first, then fillMaxWidth, then 16dp padding, so the button
    // is inset by 16dp from the full width the caller allows. Text-button colours are used with an
    // explicit brand background and a background-coloured label.
    Button(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp),
        colors = ButtonDefaults.textButtonColors(
            backgroundColor = ValvaTorColors.brandColor,
            contentColor = ValvaTorColors.backgroundColor
        ),
        shape = RoundedCornerShape(8.dp),
        onClick = {
            inputs.clickEntry(helpRecruitmentId)
        },
        content = {
            Text(
                text = stringResource(R.string.help_recruitment_detail_application_button_label),
                fontWeight = FontWeight.Medium,
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
            )
        }
    )
}

@Preview(showBackground = true)
@Composable
private fun ApplyHelpButtonPreview() {
    // The preview passes id 0 and a new HelpRecruitmentDetailInputsImpl, so a click in the preview
    // reaches only that instance.
    ApplyHelpButton(
        helpRecruitmentId = HelpRecruitmentId(0),
        inputs = HelpRecruitmentDetailInputsImpl(),
    )
}
