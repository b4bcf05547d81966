package jp.cytaro.firenze.openapi.shift.models

import com.squareup.moshi.Json

/**
 * ユーザ日次シフト
 *
 * @param id ユーザ日次シフトID
 */
data class DailyUserShiftAllOf (

    /* ユーザ日次シフトID */
    @Json(name = "id")
    val id: kotlin.Long

)
