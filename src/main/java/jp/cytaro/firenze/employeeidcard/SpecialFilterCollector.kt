package jp.cytaro.firenze.employeeidcard

import jp.cytaro.firenze.entities.QRCodeAsset

import kotlinx.coroutines.flow.FlowCollector

/**
 * Special filter collector
 */
internal class SpecialFilterCollector(
    private val collector: FlowCollector<QRCodeAsset>,
    private val model: EmployeeIDCardSharedViewModel
) : FlowCollector<QRCodeAsset> {
    /**
     * isBlockingTimer is read on each emission, so values arriving while it is true are dropped,
     * not buffered for later.
     */
    override suspend fun emit(value: QRCodeAsset) {
        //if the timer is not on blocking mode
        if (!model.isBlockingTimer) {
            //emit the QRCodeAsset to the actual collector
            collector.emit(value)
        }
    }
}
