/*
 * Maps one help entry and nests the optional shop feedback and daily shift as their own response
 * types.
 */
package jp.cytaro.firenze.shift.repository.api.response.help

import com.squareup.moshi.Json

data class HelpEntryResponse(
    @Json(name = "id")
    val id: Long,
    @Json(name = "entry_status")
    val entryStatus: String,
    @Json(name = "feedback")
    val feedback: HelpFeedback?,
    @Json(name = "daily_user_shift")
    val dailyUserShift: HelpDailyUserShiftResponse?
)
