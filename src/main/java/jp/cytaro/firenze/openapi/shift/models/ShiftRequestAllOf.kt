/*
 * Holds only the request ID, read from the JSON key id.
 */
package jp.cytaro.firenze.openapi.shift.models

import com.squareup.moshi.Json

data class ShiftRequestAllOf (

    /* ID */
    @Json(name="id")
    val id: Long

)
