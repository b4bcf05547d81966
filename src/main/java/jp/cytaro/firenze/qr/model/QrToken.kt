/*
 * Holds a QR token string with the time it expires.
 */
package jp.cytaro.firenze.qr.model

import org.threeten.bp.OffsetDateTime

data class QrToken(
    val token: String,
    val expiredAt: OffsetDateTime,
)
