/*
 * Models one entry decoded by Moshi: a required ID and status, and a comment list left null when
 * absent. EntryStatus picks its constant by matching the wire string to each @Json name.
 */
package jp.cytaro.firenze.openapi.shift.models

import com.squareup.moshi.Json

/**
 * ## エントリー情報
 *
 * @param id エントリーID
 * @param entryStatus エントリーステータス
 */

data class VacancyRecruitmentEntry (

    /* エントリーID */
    @Json(name = "id")
    val id: kotlin.Long,

    /* エントリーステータス */
    @Json(name = "entry_status")
    val entryStatus: VacancyRecruitmentEntry.EntryStatus,

    @Json(name = "entry_comments")
    val entryComments: kotlin.collections.List<VacancyRecruitmentComment>? = null

) {

    /**
    * エントリーステータス
    *
    * Values: entry,approval,turn_down,reflection
    */
    enum class EntryStatus(val value: kotlin.String) {
        @Json(name = "entry")
        entry("entry"),
        @Json(name = "approval")
        approval("approval"),
        @Json(name = "turn_down")
        turn_down("turn_down"),
        @Json(name = "reflection")
        reflection("reflection")
    }
}
