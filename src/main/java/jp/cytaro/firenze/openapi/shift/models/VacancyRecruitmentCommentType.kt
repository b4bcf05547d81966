package jp.cytaro.firenze.openapi.shift.models

import com.squareup.moshi.Json

/**
 * Values: staff,shop
 */
enum class VacancyRecruitmentCommentType(val value: kotlin.String){

    @Json(name = "staff")
    staff("staff"),

    @Json(name = "shop")
    shop("shop");

    /**
     * Override [toString()] to return [value] instead of the enum variable name.
     */
    override fun toString(): String = value
}
