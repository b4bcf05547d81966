/*
 * Serializable response envelope wrapping one draft record with a status string and integer code;
 * all three fields must be present to decode.
 */
package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.Serializable

@Serializable
data class InformationGetInformationDraftByIdGetInformationDraftByIdResponse(
    val data: InformationGetInformationDraftByIdGetInformationDraftById,
    val status: String,
    val code: Int,
)
