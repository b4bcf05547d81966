/*
 * Shows a modal error alert for the help recruitment detail screen whose only action is an Ok
 * button; tapping it and dismissing the dialog both report back through clickCloseDialog on the
 * screen's inputs.
 */
package jp.cytaro.firenze.shift.feature.help.detail.ui.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import jp.valvator.app.common_dls.color.ValvaTorColors
import jp.cytaro.firenze.shift.feature.help.detail.HelpRecruitmentDetailInputs

/**
 * The dialog stays visible for as long as the caller composes it, so it closes only once the
 * caller's state reacts to clickCloseDialog.
 */
@Composable
fun ErrorDialog(inputs: HelpRecruitmentDetailInputs, message: String?) {
    // Outside taps and back presses go to the same close handler as the button, and the empty
    // dismissButton slot leaves Ok as the single action.
    AlertDialog(
        onDismissRequest = { inputs.clickCloseDialog() },
        confirmButton = {
            Button(
                onClick = { inputs.clickCloseDialog() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ValvaTorColors.brandColor,
                    contentColor = ValvaTorColors.contentOnBrandColor,
                ),
                content = { Text("Ok") },
            )
        },
        dismissButton = {},
        title = { Text("エラー") },
    )
}
