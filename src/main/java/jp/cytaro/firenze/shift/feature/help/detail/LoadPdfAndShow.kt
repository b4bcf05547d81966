/*
 * Downloads the whole PDF from the clicked action's URL and passes its bytes to the dialog state
 * as ShowPdf.
 */
package jp.cytaro.firenze.shift.feature.help.detail

import java.net.URL
import jp.cytaro.firenze.shift.feature.help.detail.action.ClickPdf
import jp.cytaro.firenze.shift.feature.help.detail.action.HelpRecruitmentDetailUIAction
import kotlin.io.readBytes

/**
 * PDF をダウンロードしてダイアログに渡す。
 */
internal class LoadPdfAndShow(
    private val viewModel: HelpRecruitmentDetailViewModel,
    private val action: HelpRecruitmentDetailUIAction,
) {
    operator fun invoke(): Boolean {
        // The action must be a ClickPdf; any other action fails this cast with a
        // ClassCastException.
        val bytes = URL((action as ClickPdf).url).openStream().readBytes()
        // Returns whether tryEmit accepted the ShowPdf state without suspending.
        return viewModel._dialogState.tryEmit(HelpRecruitmentDetailViewModel.DialogState.ShowPdf(bytes))
    }
}
