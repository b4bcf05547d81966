/*
 * Decodes a response envelope whose JSON keys match the property names; decoding fails if data,
 * status or code is missing.
 */
package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.Serializable

@Serializable
data class UpdateCountOnlyResponse(
    val data: UpdateCountOnlyData,
    val status: String,
    val code: Int,
)
