/*
 * Shows each help status composable alone in the Compose preview pane, one private preview per
 * status, each called with no arguments.
 */
package jp.cytaro.firenze.shift.feature.help.detail.ui.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview as ComposePreview

/**
 * Preview is imported as ComposePreview so the annotation does not clash with this class's own
 * name.
 */
class Preview {

    @ComposePreview
    @Composable
    private fun HelpStatusRecruitmentPreview() {
        HelpStatusRecruitment()
    }

    @ComposePreview
    @Composable
    private fun HelpStatusHelpEntryPreview() {
        HelpStatusEntry()
    }

    @ComposePreview
    @Composable
    private fun HelpStatusHelpInPreview() {
        HelpStatusHelpIn()
    }

    @ComposePreview
    @Composable
    private fun HelpStatusHelpOutPreview() {
        HelpStatusHelpOut()
    }

    @ComposePreview
    @Composable
    private fun HelpStatusHelpInvalidPreview() {
        HelpStatusInvalid()
    }
}
