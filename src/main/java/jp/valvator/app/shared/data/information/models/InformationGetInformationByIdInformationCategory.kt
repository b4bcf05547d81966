/*
 * Serializable model holding a string id and a name; kotlinx.serialization requires both fields
 * when decoding, since neither has a default.
 */
package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.Serializable

@Serializable
data class InformationGetInformationByIdInformationCategory(
    val id: String,
    val name: String
)
