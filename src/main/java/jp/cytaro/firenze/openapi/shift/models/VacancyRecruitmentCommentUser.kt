package jp.cytaro.firenze.openapi.shift.models

import com.squareup.moshi.Json

/**
 * ユーザー
 *
 * @param id スタッフ/アカウントID
 * @param name スタッフ/アカウント名
 */

data class VacancyRecruitmentCommentUser (

    /* スタッフ/アカウントID */
    @Json(name = "id")
    val id: kotlin.Long,

    /* スタッフ/アカウント名 */
    @Json(name = "name")
    val name: kotlin.String

) {

}
