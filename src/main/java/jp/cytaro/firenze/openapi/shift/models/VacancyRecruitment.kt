/*
 * Describes one vacancy recruitment decoded by Moshi: its date, shop, work times kept as raw
 * strings, and an OffsetDateTime deadline that keeps its UTC offset.
 */
package jp.cytaro.firenze.openapi.shift.models

import com.squareup.moshi.Json
import org.threeten.bp.LocalDate
import org.threeten.bp.OffsetDateTime

/**
 * Only position, comment and entry have null defaults, so JSON may omit those three.
 */
data class VacancyRecruitment(

        @Json(name = "id")
        val id: Long,

        @Json(name = "date")
        val date: LocalDate,

        @Json(name = "shop")
        val shop: VacancyRecruitmentShop,

        @Json(name = "start_work_time")
        val startWorkTime: String,

        @Json(name = "end_work_time")
        val endWorkTime: String,

        @Json(name = "deadline")
        val deadline: OffsetDateTime,

        @Json(name = "position")
        val position: VacancyRecruitmentPosition? = null,

        @Json(name = "recruitment_comment")
        val recruitmentComment: String? = null,

        @Json(name = "entry")
        val entry: VacancyRecruitmentEntry? = null

)
