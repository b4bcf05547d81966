/*
 * Serializable response wrapper pairing the fetched information with a string status and integer
 * code, all required.
 */
package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.Serializable

@Serializable
data class InformationGetInformationByIdGetInformationByIdResponse(
    val data: InformationGetInformationByIdInformation,
    val status: String,
    val code: Int
)
