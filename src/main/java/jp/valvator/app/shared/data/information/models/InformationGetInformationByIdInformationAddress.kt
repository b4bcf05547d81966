/*
 * Serializable address entry of an integer id and a name, both required.
 */
package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.Serializable

@Serializable
data class InformationGetInformationByIdInformationAddress(
    val id: Int,
    val name: String
)
