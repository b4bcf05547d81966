/*
 * Carries one integer read from JSON key update_cnt; decoding fails if that key is missing.
 */
package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UpdateCountOnlyData(
    @SerialName("update_cnt") val updateCnt: Int
)
