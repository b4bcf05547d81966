/*
 * Serializable id-and-name pair; decoding fails if either field is missing, since neither has a
 * default.
 */
package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.Serializable

@Serializable
data class InformationGetInformationDraftByIdInformationAddress(
    val id: Int,
    val name: String,
)
