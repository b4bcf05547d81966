/*
 * Serializable payload that maps the key delete_cnt onto the required integer deleteCnt.
 */
package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DeleteCountOnlyData(
    @SerialName("delete_cnt") val deleteCnt: Int
)
