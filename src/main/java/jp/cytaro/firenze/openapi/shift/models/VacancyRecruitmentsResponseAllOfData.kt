package jp.cytaro.firenze.openapi.shift.models

import com.squareup.moshi.Json

/**
 * @param vacancyRecruitments 一覧
 */
data class VacancyRecruitmentsResponseAllOfData (

    @Json(name = "vacancy_recruitments")
    val vacancyRecruitments: kotlin.collections.List<VacancyRecruitment>? = null

)
