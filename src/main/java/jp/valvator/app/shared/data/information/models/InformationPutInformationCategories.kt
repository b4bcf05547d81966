package jp.valvator.app.shared.data.information.models

import kotlinx.serialization.Serializable

/**
* @param categories 記事のカテゴリ情報(複数選択可)
*/
@Serializable
data class InformationPutInformationCategories(
    /* 記事のカテゴリ情報(複数選択可) */
    val categories: List<InformationPostInformationCategoriesCategoriesInner>? = null
)
