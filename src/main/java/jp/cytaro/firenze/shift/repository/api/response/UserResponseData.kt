/*
 * Identifies a user's company and shop and carries their daily shifts; every field is non-null,
 * and the shop and user each have a Long id and an fs-prefixed String.
 */
package jp.cytaro.firenze.shift.repository.api.response

import com.squareup.moshi.Json

data class UserResponseData(
  @Json(name = "company_id") val companyId: kotlin.String,
  @Json(name = "shop_id") val shopId: kotlin.Long,
  @Json(name = "fs_shop_id") val fsShopId: kotlin.String,
  @Json(name = "user_id") val userId: kotlin.Long,
  @Json(name = "fs_user_id") val fsUserId: kotlin.String,
  @Json(name = "daily_user_shifts") val dailyUserShifts: List<DailyUserShiftResponse>
)
