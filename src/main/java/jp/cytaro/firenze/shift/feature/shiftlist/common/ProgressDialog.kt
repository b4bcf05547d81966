/*
 * Shows a spinner in a dialog that neither a back press nor an outside tap dismisses, so the
 * caller hides it by no longer composing it.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.common

import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun CommonProgressDialog(onDismissRequest: () -> Unit) {
    // This is remembered per onDismissRequest, so the same lambda is reused across recompositions
    // until the callback changes.
    val dismiss = remember(onDismissRequest) {
        {
            onDismissRequest()
        }
    }
    Dialog(
        onDismissRequest = dismiss,
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        )
    ) {
        CircularProgressIndicator()
    }
}
