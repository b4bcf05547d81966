package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.Serializable

/**
 * Category of a draft; both fields default to null, so decoding succeeds when either is omitted.
 */
@Serializable
data class InformationGetInformationDraftByIdGetInformationDraftByIdInformationCategory(
    val id: String? = null,
    val name: String? = null
)
