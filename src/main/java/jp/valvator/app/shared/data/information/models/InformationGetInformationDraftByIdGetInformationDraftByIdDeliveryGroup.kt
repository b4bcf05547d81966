package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.Serializable

/**
 * Delivery group of a draft. Like the other draft models both fields default to null; id is an
 * Int as in InformationGetInformationByIdInformationDeliveryGroup.
 */
@Serializable
data class InformationGetInformationDraftByIdGetInformationDraftByIdDeliveryGroup(
    val id: Int? = null,
    val name: String? = null
)
