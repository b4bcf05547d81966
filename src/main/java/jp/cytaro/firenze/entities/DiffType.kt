/*
 * Names three kinds of difference: an addition, a modification and a removal.
 */
package jp.cytaro.firenze.entities

enum class DiffType {
    ADD,
    MODIFIED,
    REMOVE;
}
