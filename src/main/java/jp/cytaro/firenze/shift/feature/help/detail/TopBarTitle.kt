/*
 * Composable function object for the top-bar title of the detail screen, driven by the view
 * model's view state.
 */
package jp.cytaro.firenze.shift.feature.help.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import jp.valvator.app.common_dls.component.ToolBarTitle
import jp.cytaro.firenze.shift.feature.shiftlist.common.targetDateByJapanFormat

/**
 * Title of the detail screen's top bar: the work date of the recruitment on screen, e.g.
 * "2023年02月20日(月)". While loading or on the error screen the title is empty.
 */
class TopBarTitle(
    private val viewState: State<HelpRecruitmentDetailViewModel.ViewState>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading value during composition makes this title recompose whenever the state changes.
        val state = viewState.value
        // The smart cast gives access to the detail; every other state draws nothing.
        if (state is HelpRecruitmentDetailViewModel.ViewState.ShowDetail) {
            ToolBarTitle(text = state.helpRecruitmentDetail.helpRecruitment.date.targetDateByJapanFormat())
        }
    }
}
