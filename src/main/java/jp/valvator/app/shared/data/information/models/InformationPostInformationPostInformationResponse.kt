/*
 * Models the serialized response from posting information.
 */
package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding requires all three.
 */
@Serializable
data class InformationPostInformationPostInformationResponse(
    val data: String,
    val status: String,
    val code: Int
)
