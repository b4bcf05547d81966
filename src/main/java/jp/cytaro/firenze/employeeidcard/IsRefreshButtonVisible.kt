package jp.cytaro.firenze.employeeidcard

import jp.cytaro.firenze.entities.ImageType

/**
 * Whether refresh button is visible or not
 */
private object IsRefreshButtonVisible : (ImageType) -> Boolean {
    /**
     * Only the QR code view has anything to refresh, so the button is hidden for every other image
     * type.
     */
    override fun invoke(shownImageType: ImageType): Boolean {
        //if showing QRCode image: OK
        if(shownImageType == ImageType.QR_CODE) return true
        //in the other cases, NG
        return false
    }
}
