/*
 * Serializable category with an optional id and name, each null when missing from the input.
 */
package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.Serializable

@Serializable
data class InformationGetInformationDraftByIdInformationCategory (
    val id: String? = null,
    val name: String? = null
)
