/*
 * Moshi maps each snake_case JSON key of one dated shift-request day onto an immutable property;
 * the date fields use threetenbp types, which Moshi handles only through registered adapters.
 */
package jp.cytaro.firenze.shift.repository.api.response

import com.squareup.moshi.Json
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime

/**
 * Non-null properties without defaults must arrive in the JSON, while position, memo and
 * deleted_at fall back to null when absent. Work times stay raw strings, so callers parse them.
 */
data class ShiftRequestDayResponse(
    @Json(name="id"                 ) val id                 : Long                       ,
    @Json(name="date"               ) val date               : LocalDate                  ,
    @Json(name="type"               ) val type               : ShiftType                  ,
    @Json(name="start_work_time"    ) val startWorkTime      : String?                    ,
    @Json(name="end_work_time"      ) val endWorkTime        : String?                    ,
    @Json(name="shift_pattern"      ) val shiftPattern       : ShiftPatternResponse?      ,
    @Json(name="created_at"         ) val createdAt          : OffsetDateTime             ,
    @Json(name="updated_at"         ) val updatedAt          : OffsetDateTime             ,
    @Json(name="position"           ) val position           : String?              = null,
    @Json(name="memo"               ) val memo               : String?              = null,
    @Json(name="deleted_at"         ) val deletedAt          : OffsetDateTime?      = null,
)
