/*
 * Shows PDF bytes in an alert dialog with no buttons by inflating a view-binding layout and
 * loading the bytes into its PDFView, so the only way out is dismissing the dialog, which calls
 * inputs.clickCloseDialog.
 */
package jp.cytaro.firenze.shift.feature.help.detail.ui.component

import androidx.compose.material.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.core.view.isVisible
import com.github.barteksc.pdfviewer.util.FitPolicy
import jp.cytaro.firenze.databinding.ComposePdfviewerBinding
import jp.cytaro.firenze.shift.feature.help.detail.HelpRecruitmentDetailInputs
import timber.log.Timber

@Composable
fun AttachmentPdfDialog(
    pdfUrl: ByteArray,
    inputs: HelpRecruitmentDetailInputs,
) {
    AlertDialog(
        onDismissRequest = {
            inputs.clickCloseDialog()
        },
        buttons = {
        },
        text = {
            AndroidViewBinding(ComposePdfviewerBinding::inflate) {
                // The progress bar is hidden only in onLoad, so after a load error it stays
                // visible and the error is just logged; FitPolicy.BOTH scales each page to fit
                // both width and height.
                PDFView.fromBytes(pdfUrl)
                    .onPageChange { _, _ ->
                    }
                    .onLoad { numberOfPages ->
                        progressBar.isVisible = false
                    }
                    .pageFitPolicy(FitPolicy.BOTH)
                    .onError { t ->
                        if (Timber.treeCount() > 0) {
                            // Logs only when at least one Timber tree is planted.
                            Timber.d(t, "PDF load error. ")
                        }
                    }.load()
            }
        }
    )
}
