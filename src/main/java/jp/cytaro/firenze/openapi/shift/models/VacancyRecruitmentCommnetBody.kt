package jp.cytaro.firenze.openapi.shift.models

import com.squareup.moshi.Json

/**
 * @param comment コメント
 */

data class VacancyRecruitmentCommnetBody (

    @Json(name = "commenter_type")
    val commenterType: VacancyRecruitmentCommentType,

    /* コメント */
    @Json(name = "comment")
    val comment: kotlin.String?

) {

}
