/*
 * Shows the progress bar only while the QR code image is selected and its state is Loading.
 */
package jp.cytaro.firenze.employeeidcard

import jp.cytaro.firenze.entities.ImageType

private object IsProgressBarVisible : (ImageType, QRState, Boolean) -> Boolean {
    override fun invoke(imageType: ImageType, qrState: QRState, isEmployeePhotoExists: Boolean): Boolean {
        return imageType == ImageType.QR_CODE && qrState == QRState.Loading
    }
}
