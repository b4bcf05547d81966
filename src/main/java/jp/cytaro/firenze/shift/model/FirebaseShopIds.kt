/*
 * Joins shop ids with hyphens: ids a and b give "a-b", and an empty list gives an empty string.
 */
package jp.cytaro.firenze.shift.model

data class FirebaseShopIds(val value: List<FirebaseShopId>) {
    fun params(): String {
        val sb = StringBuilder()
        for ((i, shopId) in value.withIndex()) {
            if (i != 0) sb.append("-")
            sb.append(shopId.value)
        }
        return sb.toString()
    }
}
