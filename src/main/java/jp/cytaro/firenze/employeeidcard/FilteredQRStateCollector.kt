package jp.cytaro.firenze.employeeidcard

import kotlinx.coroutines.flow.FlowCollector

internal class FilteredQRStateCollector(
    private val collector: FlowCollector<QRState>,
    private val viewModel: EmployeeIDCardSharedViewModel,
) : FlowCollector<QRState> {
    /**
     * Compared against the view model's current value at emit time, so consecutive repeats are
     * dropped.
     */
    override suspend fun emit(value: QRState) {
        // Only forward states that differ from the current one
        if (value != viewModel._qrState.value) {
            collector.emit(value)
        }
    }
}
