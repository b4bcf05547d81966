/*
 * Wraps an optional payload; absent or null data decodes as null.
 */
package jp.cytaro.firenze.openapi.shift.models

import com.squareup.moshi.Json
import jp.cytaro.firenze.shift.repository.api.response.UserResponseData

data class UserResponseAllOf(
    @Json(name = "data")
    val data: UserResponseData? = null
)
