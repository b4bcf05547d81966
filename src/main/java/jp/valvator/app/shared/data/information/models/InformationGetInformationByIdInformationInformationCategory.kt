/*
 * Serializable string id-and-name model with the same fields as
 * InformationGetInformationByIdInformationCategory, but kept as a separate type.
 */
package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.Serializable

@Serializable
data class InformationGetInformationByIdInformationInformationCategory(
    val id: String,
    val name: String
)
