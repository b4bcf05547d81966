/*
 * Moshi model of company-wide shift settings. The OffsetDateTime fields are ThreeTenBP types,
 * which Moshi can only read if an adapter for that type is registered.
 */
package jp.cytaro.firenze.shift.repository.api.response

import com.squareup.moshi.Json
import org.threeten.bp.OffsetDateTime

/**
 * Of the timestamps, only deletedAt is nullable with a default. Every other field is non-null and
 * has no default.
 */
data class CompanyShiftSetting(
    @Json(name = "id") val id: Long,
    @Json(name = "company_id") val companyId: String,
    // 期首(月)
    @Json(name = "term_start_month") val termStartMonth: Int,
    // 期首(日)
    @Json(name = "term_start_day") val termStartDay: Int,
    // 週の開始曜日
    @Json(name = "beginning_of_week") val beginningOfWeek: Int,
    // 有給休暇設定フラグ
    @Json(name = "enable_paid_holiday_from_app") val enablePaidHolidayFromApp: Boolean,
    // 公的休暇（祝日）設定フラグ
    @Json(name = "enable_public_holiday_from_app") val enablePublicHolidayFromApp: Boolean,
    @Json(name = "enable_regularly_shift") val enableRegularlyShift: Boolean,
    // 作成日時
    @Json(name = "created_at") val createdAt: OffsetDateTime,
    // 最終更新時刻
    @Json(name = "updated_at") val updatedAt: OffsetDateTime,
    // 削除日時
    @Json(name = "deleted_at") val deletedAt: OffsetDateTime? = null
)
