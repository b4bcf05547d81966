/*
 * Converts each detail-loading use-case result into a screen view state, ErrorScreen for a failure
 * or ShowDetail carrying the loaded detail for a success, and passes it to the wrapped collector.
 */
package jp.cytaro.firenze.shift.feature.help.detail

import jp.cytaro.firenze.shift.usecase.help.GetHelpRecruitmentDetailUseCase

import kotlinx.coroutines.flow.FlowCollector

class ViewStateCollector(
    private val collector: FlowCollector<HelpRecruitmentDetailViewModel.ViewState>,
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    // Unchecked cast: any upstream value that is not a GetHelpRecruitmentDetailUseCase.Result
    // throws ClassCastException.
    val result = value as GetHelpRecruitmentDetailUseCase.Result
    return collector.emit(
        value =
            when (result) {
              is GetHelpRecruitmentDetailUseCase.Result.Failure ->
                  HelpRecruitmentDetailViewModel.ViewState.ErrorScreen
              is GetHelpRecruitmentDetailUseCase.Result.Success ->
                  HelpRecruitmentDetailViewModel.ViewState.ShowDetail(
                      helpRecruitmentDetail = result.helpRecruitmentDetail,
                  )
            },
    )
  }
}
