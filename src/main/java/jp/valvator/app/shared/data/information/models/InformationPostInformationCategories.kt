/*
 * Wraps an optional category list; the categories key may be absent, which decodes to null.
 */
package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.Serializable

@Serializable
data class InformationPostInformationCategories(
    val categories: List<InformationPostInformationCategoriesCategoriesInner>? = null

)
