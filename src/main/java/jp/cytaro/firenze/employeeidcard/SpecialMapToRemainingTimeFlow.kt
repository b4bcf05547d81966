package jp.cytaro.firenze.employeeidcard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * This map fun returns the remaining time string
 * If QRState is Normal, it returns the remaining time
 * Otherwise, it returns "0:00"
 */
private class SpecialMapToRemainingTimeFlow(
    private val upstream: Flow<QRState>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Every upstream state yields exactly one string, with no values dropped.
        upstream.collect(SpecialMapToRemainingTimeCollector(collector))
    }
}
