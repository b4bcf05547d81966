/*
 * Holds the single boolean `result` that Moshi reads from an archive reply's data object.
 */
package jp.cytaro.firenze.shift.repository.api.response.help

import com.squareup.moshi.Json

data class ArchiveTalkRoomData(
    @Json(name = "result")
    val result: Boolean
)
