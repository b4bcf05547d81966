/*
 * Describes one attachment by name, URL and type; all three JSON keys are required.
 */
package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.Serializable

@Serializable
data class UserInformationAttachment(
    val name: String,
    val url: String,
    val type: String,
)
