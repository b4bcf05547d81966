/*
 * Serializable reply whose data, status and code have no defaults, so decoding needs all three.
 */
package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.Serializable

@Serializable
data class BaseResponse(
    val data: String,
    val status: String,
    val code: Int
)
