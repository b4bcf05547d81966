/*
 * Serializable response pairing a ResultOnlyData payload with a status string and integer code.
 */
package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.Serializable

@Serializable
data class ResultOnlyResponse(
    val data: ResultOnlyData,
    val status: String,
    val code: Int
)
