package jp.cytaro.firenze.openapi.shift.models

import com.squareup.moshi.Json

/**
 * @param id 勤務店舗ID
 * @param name 勤務店舗名
 */

data class VacancyRecruitmentShop (

    /* 勤務店舗ID */
    @Json(name = "id")
    val id: kotlin.Long,

    /* 勤務店舗名 */
    @Json(name = "name")
    val name: kotlin.String

) {

}
