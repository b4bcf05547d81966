/*
 * Shows an error as a Material alert dialog with an optional title and message and a single
 * confirm button whose label comes from a string resource.
 */
package jp.cytaro.firenze.common.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import jp.valvator.app.common_dls.color.ValvaTorColors
import jp.valvator.app.common_dls.component.PrimaryText
import jp.valvator.app.common_dls.component.SecondaryText

import jp.cytaro.firenze.R

/**
 * The button tap calls onClick, while a back press or a tap outside calls onDismiss, so the
 * caller's visibility state must close the dialog in both cases.
 */
@Composable
fun ErrorDialog(
    title: String?,
    text: String?,
    onClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // buttonColors gives this TextButton a filled background in the theme background
                // color, with the label in the brand color.
                TextButton(
                    onClick = onClick,
                    modifier = Modifier.padding(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = ValvaTorColors.backgroundColor,
                        contentColor = ValvaTorColors.brandColor,
                    ),
                ) {
                    // The label is looked up from resources during composition, so it follows the
                    // device locale.
                    Text(text = stringResource(id = R.string.dialog_ok))
                }
            }
        },
        title = {
            if (title != null) {
                // A null title still passes a title slot, but the slot draws nothing.
                PrimaryText(text = title)
            }
        },
        text = {
            if (text != null) {
                // The message follows the same rule: when it is null, its slot draws nothing.
                SecondaryText(text = text)
            }
        },
    )
}
