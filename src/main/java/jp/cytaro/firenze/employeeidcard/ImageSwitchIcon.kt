package jp.cytaro.firenze.employeeidcard

import jp.cytaro.firenze.R
import jp.cytaro.firenze.entities.ImageType

/**
 * QRCode image and IDPhoto image switch
 */
private object ImageSwitchIcon : (ImageType) -> Int {
    /**
     * Returns the icon for the image the switch would show next, not the one currently shown.
     */
    override fun invoke(shownImageType: ImageType): Int {
        val imageResourceId = if (shownImageType == ImageType.QR_CODE) {
            //if showing QRCode image, switching image becomes face image
            R.drawable.ic_baseline_person_48
        } else {
            //in the other cases, QRCode image
            R.drawable.ic_baseline_qr_code_2_48
        }
        return imageResourceId
    }
}
