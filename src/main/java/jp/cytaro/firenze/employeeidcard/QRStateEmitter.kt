/*
 * Forwards each collected QR state into the view model's _qrState.
 */
package jp.cytaro.firenze.employeeidcard

import kotlinx.coroutines.flow.FlowCollector

private class QRStateEmitter(
    private val viewModel: EmployeeIDCardSharedViewModel,
) : FlowCollector<QRState> {
    override suspend fun emit(value: QRState) {
        viewModel._qrState.emit(value)
    }

}
