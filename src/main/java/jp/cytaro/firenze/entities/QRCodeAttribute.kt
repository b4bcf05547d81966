/*
 * Holds a QR code size and its error correction level string.
 */
package jp.cytaro.firenze.entities

data class QRCodeAttribute(
        val size: Int,
        val errorCorrectionLevel: String
)
