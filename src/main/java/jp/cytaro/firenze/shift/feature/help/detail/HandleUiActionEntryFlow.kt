/*
 * Adapts an upstream flow so that every collection routes its values through a
 * HandleUiActionEntryCollector bound to the model, which handles each entry result before the
 * given collector receives it.
 */
package jp.cytaro.firenze.shift.feature.help.detail

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HandleUiActionEntryFlow(
    private val upstream: Flow<Any?>,
    private val model: HelpRecruitmentDetailViewModel,
) : Flow<Any?> {
  override suspend fun collect(collector: FlowCollector<Any?>) {
    return upstream
        .collect(
            collector =
                HandleUiActionEntryCollector(
                    collector = collector,
                    model = model,
                ),
        )
  }
}
