/*
 * Forwards a close-dialog click to the detail inputs. Because invoke is not an operator, it must
 * be called by name.
 */
package jp.cytaro.firenze.shift.feature.help.detail.ui.component

import jp.cytaro.firenze.shift.feature.help.detail.HelpRecruitmentDetailInputs

internal class WorkingTimeDetailDialogCloseAction(private val inputs: HelpRecruitmentDetailInputs) {
    fun invoke() {
        inputs.clickCloseDialog()
    }
}
