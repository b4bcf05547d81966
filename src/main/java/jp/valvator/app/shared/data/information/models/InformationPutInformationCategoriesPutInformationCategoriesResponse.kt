package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.Serializable

/**
 * This is result of putInformationCategories
 */
@Serializable
data class InformationPutInformationCategoriesPutInformationCategoriesResponse (
    val data: List<String>,
    val status: String,
    val code: Int
)
