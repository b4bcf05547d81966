/*
 * Serializable id-and-name model whose id is an Int, unlike the String ids of the two category
 * models.
 */
package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.Serializable

@Serializable
data class InformationGetInformationByIdInformationDeliveryGroup(
    val id: Int,
    val name: String
)
