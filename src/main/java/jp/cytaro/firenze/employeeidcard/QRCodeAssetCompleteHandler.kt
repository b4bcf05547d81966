/*
 * Clears the shared view model's isBlockingTimer flag when invoked, without reading the asset it
 * is given.
 */
package jp.cytaro.firenze.employeeidcard

import jp.cytaro.firenze.entities.QRCodeAsset

private class QRCodeAssetCompleteHandler(
    private val model: EmployeeIDCardSharedViewModel,
) {
    suspend operator fun invoke(asset: QRCodeAsset) {
        model.isBlockingTimer = false
    }
}
