/*
 * Shows a Material alert dialog with a message and one confirm button, and adds a title only when
 * dialogTitle has visible text. The button always calls onClickDismiss. An outside tap or back
 * press calls it only when isCancelable is true. The caller controls visibility and must stop
 * composing the dialog in onClickDismiss to close it.
 */
package jp.valvator.app.common_dls.component

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import jp.valvator.app.common_dls.text.TextSize

/**
 * 共通ダイアログ
 * @param dialogTitle タイトル
 * @param dialogText テキスト
 * @param buttonText ボタンのテキスト
 * @param isCancelable ダイアログ外のタップで閉じられるかどうか
 * @param onClickDismiss ハンドラ
 */
@Composable
fun ValvatorErrorDialog(
    dialogTitle: String,
    dialogText: String,
    buttonText: String = "OK",
    isCancelable: Boolean = true,
    onClickDismiss: () -> Unit
) {
    // A blank title such as "" or "  " takes the else branch, so no empty title area is laid out.
    if (dialogTitle.isNotBlank()) {
        AlertDialog(
            onDismissRequest = {
                if (isCancelable) {
                    // When isCancelable is false, outside taps and back presses do nothing, so
                    // only the button closes the dialog.
                    onClickDismiss()
                }
            },
            title = {
                Text(
                    text = dialogTitle,
                    fontSize = TextSize.medium
                )
            },
            text = {
                Text(text = dialogText, fontSize = TextSize.small)
            },
            confirmButton = {
                TextButton(onClick = { onClickDismiss() }) {
                    Text(buttonText)
                }
            }
        )
    } else {
        // This mirrors the titled dialog above with the title slot left out, so edits to either
        // branch must be made in both.
        AlertDialog(
            onDismissRequest = {
                if (isCancelable) {
                    onClickDismiss()
                }
            },
            text = {
                Text(text = dialogText, fontSize = TextSize.small)
            },
            confirmButton = {
                TextButton(onClick = { onClickDismiss() }) {
                    Text(buttonText)
                }
            }
        )
    }
}
