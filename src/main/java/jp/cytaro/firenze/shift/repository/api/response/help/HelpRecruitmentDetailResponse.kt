/*
 * Holds one help recruitment in detail, decoded from JSON, with each property bound through its
 * @Json name to a snake_case key. Moshi decodes the nested shop, shift pattern, schedule,
 * attachment and entry objects through their own response types in the same pass.
 */
package jp.cytaro.firenze.shift.repository.api.response.help

import com.squareup.moshi.Json
import org.threeten.bp.OffsetDateTime

/**
 * The deadline and timestamps are OffsetDateTime, which needs an adapter for that type registered
 * with Moshi, while the date and work times stay raw strings. Both the single shift_pattern and
 * the shift_patterns list are nullable.
 */
data class HelpRecruitmentDetailResponse(
    @Json(name = "id") val id: Long,
    @Json(name = "date") val date: String,
    @Json(name = "recruitment_status") val recruitmentStatus: String,
    @Json(name = "deadline") val deadline: OffsetDateTime,
    @Json(name = "shop") val helpShop: HelpShopResponse,
    @Json(name = "recruitment_numbers") val recruitmentNumbers: Long,
    @Json(name = "shift_pattern") val helpShiftPatternResponse: HelpShiftPatternResponse?,
    @Json(name = "shift_patterns") val helpShiftPatternsResponse: List<HelpShiftPatternResponse>?,
    @Json(name = "place") val place: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "recruitment_comment") val recruitmentComment: String?,
    @Json(name = "start_work_time") val startWorkTime: String,
    @Json(name = "end_work_time") val endWorkTime: String,
    @Json(name = "rest_input_type") val restInputType: String,
    @Json(name = "total_rest_time") val totalRestTime: Long,
    @Json(name = "work_schedules") val workSchedules: List<HelpWorkScheduleResponse>,
    @Json(name = "attachments") val attachments: List<HelpAttachmentResponse>,
    @Json(name = "fs_talkroom_id") val fsTalkRoomId: String?,
    @Json(name = "entry_user_count") val entryUserCount: Long,
    @Json(name = "entry") val entry: HelpEntryResponse?,
    @Json(name = "created_at") val createdAt: OffsetDateTime,
    @Json(name = "updated_at") val updatedAt: OffsetDateTime
)
