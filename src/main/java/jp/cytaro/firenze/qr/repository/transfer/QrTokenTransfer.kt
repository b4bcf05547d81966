/*
 * Converts the token payload into a QRCodeInfo by copying the token and expiry; the envelope's
 * code and message play no part.
 */
package jp.cytaro.firenze.qr.repository.transfer

import jp.cytaro.firenze.entities.QRCodeInfo
import jp.cytaro.firenze.qr.repository.response.GetQrTokenDataResponse

object QrTokenTransfer {
    fun toModel(qrTokenResponse: GetQrTokenDataResponse): QRCodeInfo {
        return QRCodeInfo(
            QRCodeToken = qrTokenResponse.codeToken,
            expireTime = qrTokenResponse.expiredAt
        )
    }
}
