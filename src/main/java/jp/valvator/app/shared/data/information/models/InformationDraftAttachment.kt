/*
 * Serializable attachment record; decoding requires name, url and type, since none has a default.
 */
package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.Serializable

@Serializable
data class InformationDraftAttachment(
    val name: String,
    val url: String,
    val type: String
)
