package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.Serializable

/**
 * The signed-in user's information list; data, status and code are all required, data may be
 * empty.
 */
@Serializable
data class ListUserInformationResponse(
    val data: List<UserInformation>,
    val status: String,
    val code: Int
)
