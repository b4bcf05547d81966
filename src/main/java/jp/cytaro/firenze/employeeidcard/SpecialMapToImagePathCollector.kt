package jp.cytaro.firenze.employeeidcard

import jp.cytaro.firenze.entities.QRCodeAsset

import kotlinx.coroutines.flow.FlowCollector

/**
 * Special map to image path collector
 */
internal class SpecialMapToImagePathCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<QRCodeAsset?> {
    override suspend fun emit(value: QRCodeAsset?) {
        //if QRCode asset and its image path are not null, get the image path
        //or get a fixed drawable resource id
        val imagePath = value?.imagePath ?: "2131230971"
        collector.emit(imagePath)
    }
}
