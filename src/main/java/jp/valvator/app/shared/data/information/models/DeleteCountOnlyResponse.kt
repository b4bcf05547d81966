/*
 * Serializable envelope that pairs a DeleteCountOnlyData payload with a status string and a
 * numeric code.
 */
package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.Serializable

@Serializable
data class DeleteCountOnlyResponse(
    val data: DeleteCountOnlyData,
    val status: String,
    val code: Int
)
