/*
 * Shows the switch button only when an employee photo exists and either the QR state isn't Loading
 * or the ID photo is selected.
 */
package jp.cytaro.firenze.employeeidcard

import jp.cytaro.firenze.entities.ImageType

private object IsImageSwitchButtonVisible : (ImageType, QRState, Boolean) -> Boolean {
    override fun invoke(imageType: ImageType, qrState: QRState, isEmployeePhotoExists: Boolean): Boolean {
        return qrState != QRState.Loading && isEmployeePhotoExists ||
            imageType == ImageType.ID_PHOTO && isEmployeePhotoExists
    }
}
