package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.Serializable

/**
 * This is result of updateInformationDraftById
 */
@Serializable
data class InformationUpdateInformationDraftByIdUpdateInformationDraftByIdResponse (
    val data: String,
    val status: String,
    val code: Int
)
