package jp.cytaro.firenze.openapi.shift.models

import com.squareup.moshi.Json

/**
 * @param id ID
 * @param comment コメント
 * @param createdAt 登録日時
 */

data class VacancyRecruitmentComment (

    /* ID */
    @Json(name = "id")
    val id: kotlin.Long,

    @Json(name = "commenter_type")
    val commenterType: VacancyRecruitmentCommentType,

    @Json(name = "user")
    val user: VacancyRecruitmentCommentUser,

    /* コメント */
    @Json(name = "comment")
    val comment: kotlin.String,

    /* 登録日時 */
    @Json(name = "created_at")
    val createdAt: kotlin.String

) {

}
