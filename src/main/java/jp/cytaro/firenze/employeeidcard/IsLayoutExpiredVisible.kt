/*
 * True only for the QR code image in the Normal state; the photo flag is ignored.
 */
package jp.cytaro.firenze.employeeidcard

import jp.cytaro.firenze.entities.ImageType

private object IsLayoutExpiredVisible : (ImageType, QRState, Boolean) -> Boolean {
    override fun invoke(imageType: ImageType, qrState: QRState, isEmployeePhotoExists: Boolean): Boolean {
        return imageType == ImageType.QR_CODE && qrState is QRState.Normal
    }
}
