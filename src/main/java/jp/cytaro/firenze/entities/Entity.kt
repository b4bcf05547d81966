/*
 * Gives entities a string ID and an equality-based sameness check.
 */
package jp.cytaro.firenze.entities

interface Entity {
    val entityID: String

    fun isSame(another: Entity): Boolean = this == another
}
