/*
 * Carries a user's daily shifts under daily_user_shifts, as a required, non-null list.
 */
package jp.cytaro.firenze.openapi.shift.models

import com.squareup.moshi.Json
import jp.cytaro.firenze.shift.repository.api.response.DailyUserShiftResponse

data class UserResponseDataAllOf(
    @Json(name = "daily_user_shifts")
    val dailyUserShifts: List<DailyUserShiftResponse>
)
