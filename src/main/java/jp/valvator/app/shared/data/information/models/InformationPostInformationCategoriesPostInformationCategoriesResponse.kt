package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.Serializable

/**
 * This is result of postInformationCategories; data holds the ids of the created categories.
 */
@Serializable
data class InformationPostInformationCategoriesPostInformationCategoriesResponse(
    val data: List<String>,
    val status: String,
    val code: Int
)
