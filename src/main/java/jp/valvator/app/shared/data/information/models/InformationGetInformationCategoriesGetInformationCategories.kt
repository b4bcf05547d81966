/*
 * Holds one category's id and name; kotlinx.serialization decodes each element of the response's
 * data list into it.
 */
package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.Serializable

@Serializable
data class InformationGetInformationCategoriesGetInformationCategories(
    val id: String,
    val name: String
)
