/*
 * Payload of the all-settings response. Every section is nullable and defaults to null, so callers
 * must null-check each section before use.
 */
package jp.cytaro.firenze.shift.repository.api.response

import com.squareup.moshi.Json

data class AllSettingsResponseData(
    @Json(name = "company_shift_setting") val companyShiftSetting: CompanyShiftSetting? = null,
    @Json(name = "shift_request_requirement") val shiftRequestRequirement: ShiftRequestRequirement? = null,
    @Json(name = "shift_patterns") val shiftPatternsResponse: List<ShiftPatternsResponse>? = null,
    @Json(name = "shop_shift_setting") val shopShiftSettingResponse: ShopShiftSettingResponse? = null,
    @Json(name = "regularly_shifts") val regularlyShifts: List<RegularShiftResponse>? = null,
)
