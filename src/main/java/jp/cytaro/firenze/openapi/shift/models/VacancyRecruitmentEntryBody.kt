package jp.cytaro.firenze.openapi.shift.models

import com.squareup.moshi.Json

/**
 * @param entryComment エントリーコメント
 */

data class VacancyRecruitmentEntryBody (

    /* エントリーコメント */
    @Json(name = "entry_comment")
    val entryComment: kotlin.String?

) {

}
