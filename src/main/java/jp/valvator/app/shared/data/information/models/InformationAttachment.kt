/*
 * Serializable attachment record whose name, url and type are all required strings with no
 * defaults.
 */
package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.Serializable

@Serializable
data class InformationAttachment(
    val name: String,
    val url: String,
    val type: String
)
