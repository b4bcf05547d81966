/*
 * Wraps each help-status composable in its own private, parameterless composable that calls it
 * with no arguments, one wrapper each for recruitment, entry, help-in, help-out and invalid.
 */
package jp.cytaro.firenze.shift.feature.help.list.ui.component

import androidx.compose.runtime.Composable

class Preview {
    @Composable
    private fun HelpStatusRecruitmentPreview() {
        HelpStatusRecruitment()
    }

    @Composable
    private fun HelpStatusHelpEntryPreview() {
        HelpStatusEntry()
    }

    @Composable
    private fun HelpStatusHelpInPreview() {
        HelpStatusHelpIn()
    }

    @Composable
    private fun HelpStatusHelpOutPreview() {
        HelpStatusHelpOut()
    }

    @Composable
    private fun HelpStatusHelpInvalidPreview() {
        HelpStatusInvalid()
    }
}
