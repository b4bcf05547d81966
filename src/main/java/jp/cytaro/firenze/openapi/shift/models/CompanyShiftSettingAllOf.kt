package jp.cytaro.firenze.openapi.shift.models

import com.squareup.moshi.Json

/**
 * 法人シフト設定
 *
 * @param id 法人設定ID
 * @param companyId 法人id
 * @param termStartMonth 期間開始日月 期間開始日の月データ
 * @param termStartDay 期間開始日日 期間開始日の日データ
 * @param beginningOfWeek 週始まりデータ 0:日曜日始まり、1:月曜日始まり
 */
data class CompanyShiftSettingAllOf (

    /* 法人設定ID */
    @Json(name = "id")
    val id: kotlin.Long,

    /* 法人id */
    @Json(name = "company_id")
    val companyId: kotlin.String,

    /* 期間開始日月 期間開始日の月データ */
    @Json(name = "term_start_month")
    val termStartMonth: kotlin.Int,

    /* 期間開始日日 期間開始日の日データ */
    @Json(name = "term_start_day")
    val termStartDay: kotlin.Int,

    /* 週始まりデータ 0:日曜日始まり、1:月曜日始まり */
    @Json(name = "beginning_of_week")
    val beginningOfWeek: kotlin.Int

)
