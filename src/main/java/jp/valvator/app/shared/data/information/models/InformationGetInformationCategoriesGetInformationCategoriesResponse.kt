/*
 * Wraps the category list with a status string and integer code; no field has a default, so
 * decoding fails if any key is missing.
 */
package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.Serializable

@Serializable
data class InformationGetInformationCategoriesGetInformationCategoriesResponse(
    val data: List<InformationGetInformationCategoriesGetInformationCategories>,
    val status: String,
    val code: Int
)
