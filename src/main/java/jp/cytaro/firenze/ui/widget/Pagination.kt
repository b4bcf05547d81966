/*
 * Tracks a page counter and an end flag; refresh returns both to their starting values.
 */
package jp.cytaro.firenze.ui.widget

data class Pagination(
    var isEnd: Boolean = false,
    var page: Int = 1,
) {
    fun refresh() {
        isEnd = false
        page = 1
    }
}
