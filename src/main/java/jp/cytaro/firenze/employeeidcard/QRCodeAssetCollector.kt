/*
 * Passes each QR code asset on to the shared view model's QRCodeAssetFlow, first running an
 * optional callback in the given scope.
 */
package jp.cytaro.firenze.employeeidcard

import jp.cytaro.firenze.entities.QRCodeAsset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

private class QRCodeAssetCollector(
    private val postCompletion: (suspend CoroutineScope.(QRCodeAsset) -> Unit)?,
    private val scope: CoroutineScope,
    private val model: EmployeeIDCardSharedViewModel,
) : FlowCollector<QRCodeAsset> {
    override suspend fun emit(value: QRCodeAsset) {
        // The callback runs to completion before the model's flow receives the asset, and a null
        // callback is skipped.
        postCompletion?.invoke(scope, value)
        model.QRCodeAssetFlow.emit(value)
    }
}
