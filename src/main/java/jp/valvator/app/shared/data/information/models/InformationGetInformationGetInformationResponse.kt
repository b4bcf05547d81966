/*
 * Serializable envelope pairing an information list with a status string and an integer code; all
 * three fields have no defaults, so decoding requires them.
 */
package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.Serializable

@Serializable
data class InformationGetInformationGetInformationResponse (
    val data: InformationGetInformationInformationList,
    val status: String,
    val code: Int
)
