/*
 * Serializable error body whose string code and message fall back to null when absent.
 */
package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.Serializable

@Serializable
data class UnableToAccessInformationResponse(
    val code: String? = null,
    val message: String? = null
)
