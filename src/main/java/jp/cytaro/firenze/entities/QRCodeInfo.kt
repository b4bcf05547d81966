/*
 * Pairs a QR code token with its expiry time and checks it against the current clock.
 */
package jp.cytaro.firenze.entities

import org.threeten.bp.OffsetDateTime

data class QRCodeInfo(
        val QRCodeToken: String,
        val expireTime: OffsetDateTime
) {
    fun isExpired() = expireTime < OffsetDateTime.now()
}
