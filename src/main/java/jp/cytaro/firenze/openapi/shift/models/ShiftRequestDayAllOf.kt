/*
 * Holds only a shift request day's ID, read from the JSON key id.
 */
package jp.cytaro.firenze.openapi.shift.models

import com.squareup.moshi.Json

data class ShiftRequestDayAllOf (

    /* ID */
    @Json(name="id")
    val id: Long

)
