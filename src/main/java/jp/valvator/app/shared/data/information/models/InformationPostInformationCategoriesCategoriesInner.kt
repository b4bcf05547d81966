/*
 * Describes one category by name and ordering position, using order_number as the JSON key for
 * orderNumber.
 */
package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InformationPostInformationCategoriesCategoriesInner(
    val name: String,
    @SerialName(value = "order_number")
    val orderNumber: Int
)
