/*
 * Shows a blocking progress dialog: a spinner above a progress label, inside a white card 220dp
 * wide with 5dp rounded corners. Back press and outside taps are turned off, so neither one
 * triggers onDismissRequest and its call to inputs.onClickCloseDialog. The caller removes the
 * dialog by no longer composing it.
 */
package jp.cytaro.firenze.shift.feature.shiftlist.committed.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import jp.valvator.app.common_dls.component.PrimaryText
import jp.cytaro.firenze.R
import jp.cytaro.firenze.shift.feature.shiftlist.committed.CommittedShiftInputs

@Composable
fun ProgressDialog(
    inputs: CommittedShiftInputs,
) {
    Dialog(
        onDismissRequest = { inputs.onClickCloseDialog() },
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
        )
    ) {
        // With zero elevation the Surface draws no shadow, and the white fill with rounded corners
        // comes from the Column's background modifier.
        Surface(
            shape = RectangleShape,
            elevation = 0.dp,
        ) {
            // The background comes before the padding in the chain, so the white fill covers the
            // padded area around the spinner and the label.
            Column(
                modifier = Modifier
                    .width(220.dp)
                    .background(Color.White, RoundedCornerShape(5.dp))
                    .padding(horizontal = 24.dp, vertical = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CircularProgressIndicator()
                Spacer(modifier = Modifier.size(8.dp))
                PrimaryText(text = stringResource(id = R.string.shift_progress_dialog_fragment_progress_label))
            }
        }
    }
}
