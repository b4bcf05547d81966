/*
 * Wraps one fetched detail; state stays null until loading succeeds.
 */
package jp.valvator.app.notice.information.detail

import jp.valvator.app.shared.data.information.models.UserInformationDetail

data class InformationDetailUiState (
  val informationDetail: UserInformationDetail
)
