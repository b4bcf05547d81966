/*
 * Asks the user to confirm archiving the talk room. The confirm button calls
 * inputs.clickDeleteTalkRoom. Cancel and dismissing the dialog both call inputs.clickCloseDialog.
 */
package jp.cytaro.firenze.shift.feature.help.detail.ui.component

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import jp.cytaro.firenze.shift.feature.help.detail.HelpRecruitmentDetailInputs

@Composable
fun ConfirmArchiveTalkRoomDialog(
    inputs: HelpRecruitmentDetailInputs,
) {
    // Nothing here closes the dialog on confirm; whether it closes after clickDeleteTalkRoom
    // depends on how inputs handles that call.
    AlertDialog(
        onDismissRequest = {
            inputs.clickCloseDialog()
        },
        confirmButton = {
            TextButton(
                onClick = {
                    inputs.clickDeleteTalkRoom()
                }
            ) {
                Text(text = "アーカイブする")
            }
        },
        dismissButton = {
            TextButton(
                onClick = {
                    inputs.clickCloseDialog()
                }
            ) {
                Text(text = "キャンセル")
            }
        },
        text = {
            Text(
                text = "このトークルームをアーカイブしますか?"
            )
        }
    )
}
