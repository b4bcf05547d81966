/*
 * Models the archive reply envelope by pairing the status text and numeric code with the nested
 * ArchiveTalkRoomData payload.
 */
package jp.cytaro.firenze.shift.repository.api.response.help

import com.squareup.moshi.Json

data class ArchiveTalkRoomResult(
    @Json(name = "status")
    val status: String,
    @Json(name = "code")
    val code: Int,
    @Json(name = "data")
    val data: ArchiveTalkRoomData
)
