package jp.cytaro.firenze.employeeidcard

import jp.cytaro.firenze.entities.QRCodeAsset

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * This filter class uses isBlockingTimer as predicate.
 * A QRCode asset is emitted only while isBlockingTimer is false.
 */
private class SpecialFilterFlow(
    private val upstream: Flow<QRCodeAsset>,
    private val model: EmployeeIDCardSharedViewModel
) : Flow<QRCodeAsset> {
    override suspend fun collect(collector: FlowCollector<QRCodeAsset>) {
        // Each collect wraps the caller's collector, so the flag check applies per emission, not
        // once at subscription.
        upstream.collect(SpecialFilterCollector(collector, model))
    }
}
