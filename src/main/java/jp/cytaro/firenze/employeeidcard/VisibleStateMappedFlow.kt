/*
 * Presents an untyped source flow as a Boolean flow, and each collect call starts a fresh
 * collection of source through VisibleStateMapCollector.
 */
package jp.cytaro.firenze.employeeidcard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class VisibleStateMappedFlow(
    private val source: Flow<Any?>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(VisibleStateMapCollector(collector))
    }
}
