/*
 * Decides whether the selected image is shown: the QR code only in the Normal state, and the ID
 * photo only when one exists.
 */
package jp.cytaro.firenze.employeeidcard

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

import jp.cytaro.firenze.entities.ImageType

private object IsIDAndQRImageVisible : (ImageType, QRState, Boolean) -> Boolean {
    override fun invoke(imageType: ImageType, qrState: QRState, isEmployeePhotoExists: Boolean): Boolean {
        val result = imageType == ImageType.QR_CODE && qrState is QRState.Normal ||
            imageType == ImageType.ID_PHOTO && isEmployeePhotoExists

        // Only a hidden ID photo is logged to Crashlytics; a hidden QR code is not.
        if (imageType == ImageType.ID_PHOTO && !result) {
            Firebase.crashlytics.log("EmployeePhoto NotExists: photo: null")
        }

        return result
    }
}
