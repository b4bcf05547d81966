/*
 * Holds just the optional data object of the recruitment response, null when absent.
 */
package jp.cytaro.firenze.openapi.shift.models

import com.squareup.moshi.Json

data class VacancyRecruitmentsResponseAllOf (

    @Json(name = "data")
    val `data`: VacancyRecruitmentsResponseAllOfData? = null

)
