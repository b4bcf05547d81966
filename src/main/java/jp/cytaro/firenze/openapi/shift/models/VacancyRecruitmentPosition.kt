package jp.cytaro.firenze.openapi.shift.models

import com.squareup.moshi.Json

/**
 * @param id ポジションID
 * @param name ポジション名
 */

data class VacancyRecruitmentPosition (

    /* ポジションID */
    @Json(name = "id")
    val id: kotlin.Long,

    /* ポジション名 */
    @Json(name = "name")
    val name: kotlin.String

) {

}
