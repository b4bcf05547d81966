/*
 * Serializable envelope that carries one UserInformationDetail payload alongside its status string
 * and numeric code.
 */
package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.Serializable

@Serializable
data class GetUserInformationResponse(
    val data: UserInformationDetail,
    val status: String,
    val code: Int
)
