package jp.valvator.app.core.model.notice

/**
 * Category of a notice; a data class, so two categories with equal id and name are equal.
 */
data class Category(
    /**
     * カテゴリーID
     */
    val id: String,
    /**
     * カテゴリー名
     */
    val name: String,
)
