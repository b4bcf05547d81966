/*
 * Models a QR display state as loading, expired, or normal with a timestamp.
 */
package jp.cytaro.firenze.employeeidcard

import org.threeten.bp.OffsetDateTime

sealed class QRState {
  object Loading : QRState()
  object Expired : QRState()
  data class Normal(val remainingTime: OffsetDateTime) : QRState()
}
