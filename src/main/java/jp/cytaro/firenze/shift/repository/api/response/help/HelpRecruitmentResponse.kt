package jp.cytaro.firenze.shift.repository.api.response.help

import com.squareup.moshi.Json
import org.threeten.bp.OffsetDateTime

/**
 * One help recruitment as listed; the same keys as [HelpRecruitmentDetailResponse] without the
 * detail-only ones (work schedules, attachments, talk room, counts). Date is "yyyy-MM-dd" and the
 * work times are "HH:mm:ss" text, parsed by the transfer.
 */
data class HelpRecruitmentResponse(
    @Json(name = "id") val id: Long,
    @Json(name = "date") val date: String,
    @Json(name = "recruitment_status") val recruitmentStatus: String,
    @Json(name = "deadline") val deadline: OffsetDateTime,
    @Json(name = "shop") val helpShop: HelpShopResponse,
    @Json(name = "recruitment_numbers") val recruitmentNumbers: Long,
    @Json(name = "shift_patterns") val helpShiftPatternsResponse: List<HelpShiftPatternResponse>? = null,
    @Json(name = "place") val place: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "recruitment_comment") val recruitmentComment: String? = null,
    @Json(name = "start_work_time") val startWorkTime: String,
    @Json(name = "end_work_time") val endWorkTime: String,
    @Json(name = "total_rest_time") val totalRestTime: Long,
    @Json(name = "entry") val entry: HelpEntryResponse? = null
)
