/*
 * Draws a full-width row with one brand-colored button that shows a tune icon. Tapping the button
 * only calls inputs.onClickFilter(). The row keeps no state, so whatever the filter does is up to
 * the HelpRecruitmentListInputs it is given.
 */
package jp.cytaro.firenze.shift.feature.help.list.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import jp.valvator.app.common_dls.color.ValvaTorColors
import jp.cytaro.firenze.R
import jp.cytaro.firenze.shift.feature.help.list.HelpRecruitmentListInputs
import jp.cytaro.firenze.shift.feature.help.list.HelpRecruitmentListInputsImpl

@Composable
fun FilterRow(inputs: HelpRecruitmentListInputs) {
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        // The 16dp padding is outside the button, spacing it from the row edges. With a null
        // contentDescription, the icon has no label for accessibility services.
        Button(
            onClick = { inputs.onClickFilter() },
            modifier = Modifier.padding(16.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = ValvaTorColors.brandColor
            ),
        ) { Image(painter = painterResource(id = R.drawable.ic_baseline_tune_24), contentDescription = null) }
    }
}

@Composable
@Preview
fun FilterRowPreview() {
    // The preview passes a HelpRecruitmentListInputsImpl built with no arguments, so the row can
    // render without a surrounding screen.
    FilterRow(inputs = HelpRecruitmentListInputsImpl())
}
