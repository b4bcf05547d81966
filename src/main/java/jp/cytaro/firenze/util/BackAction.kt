/*
 * Kinds of back handling that transition() in BackActionKt carries out.
 */
package jp.cytaro.firenze.util

enum class BackAction {
    BA_NOTHING, BA_BACK, BA_FINISH
}
