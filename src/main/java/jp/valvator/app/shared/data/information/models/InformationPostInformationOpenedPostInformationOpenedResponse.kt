package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.Serializable

/**
 * This is result of postInformationOpened; data carries whether the opened state was recorded
 * and may be absent.
 */
@Serializable
data class InformationPostInformationOpenedPostInformationOpenedResponse(
    val data: ResultOnlyData? = null,
    val status: String,
    val code: Int
)
