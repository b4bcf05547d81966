/*
 * Maps one day's shift in a help entry, with its optional pattern, schedules, position and memo.
 * The LocalDate field needs a LocalDate adapter registered on the Moshi instance.
 */
package jp.cytaro.firenze.shift.repository.api.response.help

import com.squareup.moshi.Json
import jp.cytaro.firenze.shift.repository.api.response.ShiftType
import org.threeten.bp.LocalDate

/**
 * This is a plain class, not a data class, so instances compare by reference and have no copy().
 */
class HelpDailyUserShiftResponse(
    @Json(name = "id")
    val id: Long,
    @Json(name = "date")
    val date: LocalDate,
    @Json(name = "type")
    val type: ShiftType,
    @Json(name = "total_rest_time")
    val totalRestTime: Long,
    @Json(name = "start_work_time")
    val startWorkTime: String?,
    @Json(name = "end_work_time")
    val endWorkTime: String?,
    @Json(name = "shift_pattern")
    val shiftPattern: HelpShiftPatternResponse?,
    @Json(name = "work_schedules")
    val workSchedules: List<HelpWorkScheduleResponse>?,
    @Json(name = "position")
    val position: String? = null,
    @Json(name = "memo")
    val memo: String? = null
)
