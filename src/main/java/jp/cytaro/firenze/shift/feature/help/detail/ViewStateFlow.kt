/*
 * Adapts an untyped upstream into a ViewState flow by collecting it through a new
 * ViewStateCollector on each collection, so every upstream value is mapped before it reaches the
 * collector.
 */
package jp.cytaro.firenze.shift.feature.help.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ViewStateFlow(
    private val upstream: Flow<Any?>,
) : Flow<HelpRecruitmentDetailViewModel.ViewState> {
  override suspend fun collect(collector: FlowCollector<HelpRecruitmentDetailViewModel.ViewState>) {
    return upstream
        .collect(
            collector =
                ViewStateCollector(
                    collector = collector,
                ),
        )
  }
}
