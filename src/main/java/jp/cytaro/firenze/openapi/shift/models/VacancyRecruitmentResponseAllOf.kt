/*
 * Carries only the optional data payload that VacancyRecruitmentResponse also declares.
 */
package jp.cytaro.firenze.openapi.shift.models

import com.squareup.moshi.Json

data class VacancyRecruitmentResponseAllOf (

    @Json(name = "data")
    val data: VacancyRecruitment? = null

) {

}
