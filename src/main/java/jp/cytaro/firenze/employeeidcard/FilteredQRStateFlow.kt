/*
 * Wraps a QR state flow so that its collectors skip any state equal to the view model's current QR
 * state.
 */
package jp.cytaro.firenze.employeeidcard

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class FilteredQRStateFlow(
    private val source: Flow<QRState>,
    private val viewModel: EmployeeIDCardSharedViewModel,
) : Flow<QRState> {
    /**
     * The filter is set up anew for each collection, and it checks against the view model's state
     * at the moment each value arrives.
     */
    override suspend fun collect(collector: FlowCollector<QRState>) {
        source.collect(FilteredQRStateCollector(collector, viewModel))
    }
}
