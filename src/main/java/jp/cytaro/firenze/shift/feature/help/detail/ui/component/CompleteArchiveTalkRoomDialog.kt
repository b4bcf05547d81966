/*
 * Tells the user the talk room has been archived. Tapping OK and dismissing the dialog both call
 * inputs.clickCloseDialog, so either one closes it.
 */
package jp.cytaro.firenze.shift.feature.help.detail.ui.component

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import jp.cytaro.firenze.shift.feature.help.detail.HelpRecruitmentDetailInputs

@Composable
fun CompleteArchiveTalkRoomDialog(
    inputs: HelpRecruitmentDetailInputs,
) {
    // No dismissButton is given, so OK is the only button.
    AlertDialog(
        onDismissRequest = {
            inputs.clickCloseDialog()
        },
        confirmButton = {
            TextButton(
                onClick = {
                    inputs.clickCloseDialog()
                }
            ) {
                Text(text = "OK")
            }
        },
        text = {
            Text(
                text = "トークルームをアーカイブしました。"
            )
        }
    )
}
