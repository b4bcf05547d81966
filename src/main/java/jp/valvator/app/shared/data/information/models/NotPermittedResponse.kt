package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.Serializable

/**
 * 403 body when the user lacks the permission for the call. Unlike
 * UnableToAccessInformationResponse, code is a number and every key is required, so the two
 * shapes do not decode as each other.
 */
@Serializable
data class NotPermittedResponse(
    val message: String,
    val code: Int,
    val status: String
)
