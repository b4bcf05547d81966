/*
 * Groups a member's auth info, QR code settings, token info and image path.
 */
package jp.cytaro.firenze.entities

data class QRCodeAsset(
        val authInfo: AuthInfo,
        val memberID: String,
        val QRCodeAttribute: QRCodeAttribute,
        val QRCodeInfo: QRCodeInfo,
        val imagePath: String
)
