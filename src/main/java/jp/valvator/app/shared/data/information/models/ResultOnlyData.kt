/*
 * Serializable holder for a single boolean result, used as a response payload.
 */
package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.Serializable

@Serializable
data class ResultOnlyData(
    val result: Boolean
)
