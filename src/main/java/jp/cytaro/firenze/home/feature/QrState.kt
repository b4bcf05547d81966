/*
 * Gives the states of the members-card QR code: still loading, not shown because the company is
 * not a target, a loaded image, or a failure whose message may be null and which the refresh
 * button can clear.
 */
package jp.cytaro.firenze.home.feature

import jp.cytaro.firenze.entities.QRCodeAsset

/**
 * The QR code on the members card of the new home screen.
 */
sealed interface QrState {

    object Loading : QrState

    /**
     * The company does not use access control, so no QR code is shown.
     */
    object NotTarget : QrState

    /**
     * [qrCodeAsset] holds the path of the QR code image file.
     */
    data class Loaded(val qrCodeAsset: QRCodeAsset) : QrState

    /**
     * The QR code could not be fetched; the refresh button tries again.
     */
    data class Error(val message: String?) : QrState
}
