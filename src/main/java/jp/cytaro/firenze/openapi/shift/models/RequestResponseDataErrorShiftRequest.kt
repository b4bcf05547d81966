package jp.cytaro.firenze.openapi.shift.models

import com.squareup.moshi.Json

/**
 * Error Response for Shift Request
 * @param comment Comment
 */

data class RequestResponseDataErrorShiftRequest (

    /* コメント */
    @Json(name="comment")
    val comment: String? = null

)
