/*
 * Passes each throwable to the shared view model's handleError and emits nothing to the collector
 * it receives.
 */
package jp.cytaro.firenze.employeeidcard

import jp.cytaro.firenze.entities.QRCodeAsset
import kotlinx.coroutines.flow.FlowCollector

private class QRCodeAssetErrorHandler(
    private val model: EmployeeIDCardSharedViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<QRCodeAsset>, e: Throwable) {
        model.handleError(e)
    }
}
