/*
 * Serializable error reply; an absent errors field decodes as null.
 */
package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.Serializable

@Serializable
data class BadRequestResponse(
    val message: String,
    val code: Int,
    val status: String,
    val errors: List<String>? = null
)
