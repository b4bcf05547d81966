package jp.cytaro.firenze.employeeidcard

import jp.cytaro.firenze.entities.QRCodeAsset

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * This map fun returns the image path String of the QRCode asset
 * If QRCode asset or its image path is null, it returns a fixed drawable resource id.
 */
private class SpecialMapToImagePathFlow(
    private val upstream: Flow<QRCodeAsset?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        // Null assets are mapped to the fallback rather than filtered out, so collectors always
        // receive a string.
        upstream.collect(SpecialMapToImagePathCollector(collector))
    }
}
