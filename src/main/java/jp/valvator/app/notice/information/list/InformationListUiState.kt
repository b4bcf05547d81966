/*
 * Screen state: a null list means nothing is loaded yet; otherwise it holds the fetched items.
 */
package jp.valvator.app.notice.information.list

import jp.valvator.app.shared.data.information.models.UserInformation

data class InformationListUiState(
    val informationList: List<UserInformation>?
)
