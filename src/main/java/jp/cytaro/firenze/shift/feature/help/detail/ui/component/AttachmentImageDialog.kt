/*
 * Shows an attachment image loaded from a URL inside a dialog. Dismissing the dialog calls
 * clickCloseDialog on the inputs. The composable holds no visibility state, so the caller decides
 * when it appears.
 */
package jp.cytaro.firenze.shift.feature.help.detail.ui.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import coil.compose.AsyncImage
import coil.request.ImageRequest

import jp.cytaro.firenze.R
import jp.cytaro.firenze.shift.feature.help.detail.HelpRecruitmentDetailInputs

@Composable
fun AttachmentImageDialog(
    url: String,
    inputs: HelpRecruitmentDetailInputs,
) {
    Dialog(onDismissRequest = { inputs.clickCloseDialog() }) {
        val modifier = Modifier
            .padding(2.dp)
            .fillMaxWidth()

        // Coil loads the URL asynchronously with a crossfade. ContentScale.Fit keeps the whole
        // image visible at full width without cropping.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(url)
                .crossfade(true)
                .build(),
            contentDescription = stringResource(R.string.help_recruitment_detail_help_attachment),
            modifier = modifier,
            contentScale = ContentScale.Fit
        )
    }
}
