package jp.cytaro.firenze.openapi.shift.models

import com.squareup.moshi.Json
import org.threeten.bp.LocalDate

/**
 * Error Response for Shift Request Days
 * @param date 日付
 * @param startWorkTime 開始時刻
 * @param endWorkTime 終了時刻
 */

data class RequestResponseDataErrorShiftRequestDays (

    /* 日付 */
    @Json(name="date")
    val date: LocalDate? = null,

    /* 開始時刻 */
    @Json(name="start_work_time")
    val startWorkTime: String? = null,

    /* 終了時刻 */
    @Json(name="end_work_time")
    val endWorkTime: String? = null

)
