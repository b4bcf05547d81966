package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.Serializable

/**
 * This is result of createInformationDraft; data is the id of the new draft.
 */
@Serializable
data class InformationCreateInformationDraftCreateInformationDraftResponse(
    val data: String,
    val status: String,
    val code: Int
)
