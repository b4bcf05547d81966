/*
 * Maps one attachment JSON object to its id, file name and URL. Only the thumbnail URL is
 * nullable.
 */
package jp.cytaro.firenze.shift.repository.api.response.help

import com.squareup.moshi.Json

data class HelpAttachmentResponse(
    @Json(name = "id")
    val id: Long,
    @Json(name = "file_name")
    val fileName: String,
    @Json(name = "thumbnail_url")
    val thumbnailUrl: String?,
    @Json(name = "url")
    val url: String
)
