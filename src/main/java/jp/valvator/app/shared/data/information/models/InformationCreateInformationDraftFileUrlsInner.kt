package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.Serializable

/**
 * One attached file sent with a draft or a post: display name, URL and MIME type, all required.
 */
@Serializable
data class InformationCreateInformationDraftFileUrlsInner(
    val name: String,
    val url: String,
    val type: String
)
